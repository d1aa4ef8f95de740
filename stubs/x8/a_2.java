// Stand-in for AndroidX core's Pools.Pool, written from its callers here.
package x8;

public interface a_2 {
    /** An instance from the pool, or null when it is empty. */
    Object i();

    /** Gives instance back; false when the pool is full. */
    boolean f(Object instance);
}
