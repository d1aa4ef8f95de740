// Stand-in for kotlinx-coroutines' channel marker symbols, written from its callers here.
package queue;

public final class QueueSymbols {
    /** Marks a slot that holds no element. */
    public static final android.support.v4.media.g NO_ELEMENT = new android.support.v4.media.g(0);

    private QueueSymbols() {
    }
}
