// Stand-in for a pool executor's thread maker, written from its callers here.
package org.apache.tika.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

/** Makes the numbered worker threads of a pool. */
public class SimpleThreadPoolExecutor {
    public static final AtomicInteger count = new AtomicInteger(1);

    public static Thread a(Runnable runnable) {
        return new Thread(runnable, "pool-worker-" + count.getAndIncrement());
    }
}
