/*
 * Holds only a queue kind number, read by the work queue.
 */
package hooks;

/** The callbacks of a keyed call work queue; kind 3 is the audio-route queue's, which needs none beyond its kind. */
public final class QueueCallbacks {
    public final int kind;

    public QueueCallbacks(int kind) {
        this.kind = kind;
    }
}
