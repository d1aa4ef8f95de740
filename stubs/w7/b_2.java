// Stand-in for Glide's disk cache write lock, written from its callers here.
package w7;

import java.util.concurrent.locks.ReentrantLock;

/** a: the lock; b: how many threads hold or wait for it. */
public class b_2 {
    public final ReentrantLock a = new ReentrantLock();
    public int b;
}
