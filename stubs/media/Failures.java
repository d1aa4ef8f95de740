// Stand-in for Dagger's state checks of a delegate factory, written from its callers here.
package media;

public class Failures {
    /** Fails a delegate that is missing or set twice. */
    public static void fail() {
        throw new IllegalStateException();
    }
}
