// Stand-in for kotlinx-coroutines' buffered channel (its undelivered-element handler), written from its callers here.
package queue;

import java.util.ArrayDeque;

/** Elements waiting for a receiver; onUndelivered takes those that never reach one. */
public class ElementQueue {
    public final Object onUndelivered;
    public final ArrayDeque<Object> elements = new ArrayDeque<>();

    public ElementQueue(Object onUndelivered) {
        this.onUndelivered = onUndelivered;
    }
}
