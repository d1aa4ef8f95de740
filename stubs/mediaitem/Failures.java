// Stand-in for Media3's capacity check of its long queue, written from its callers here.
package mediaitem;

public final class Failures {
    /** Fails a growth past the largest capacity. */
    public static void overflow() {
        throw new IllegalStateException();
    }
}
