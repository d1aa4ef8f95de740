// Stand-in for Firebase's named thread factory, written from its callers here.
package fa;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named after a prefix. */
public class a_2 implements ThreadFactory {
    public final String a;
    public final AtomicInteger b = new AtomicInteger(1);
    public final ThreadFactory c = Executors.defaultThreadFactory();

    public a_2(String prefix) {
        this.a = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = c.newThread(runnable);
        thread.setName(a + "-" + b.getAndIncrement());
        return thread;
    }
}
