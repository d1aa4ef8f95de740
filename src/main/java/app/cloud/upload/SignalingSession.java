/*
 * Tracks the holders attached to one channel in a copy-on-write list, so iteration can run while
 * holders attach or detach, without ConcurrentModificationException.
 */
package app.cloud.upload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A signaling channel with the route holders attached to it. */
public final class SignalingSession {
    public final Object channel;
    public final List<Object> holders = new CopyOnWriteArrayList<>();

    public SignalingSession(Object channel) {
        this.channel = channel;
    }

    public void attach(Object holder) {
        // Duplicates are added as separate entries, and detach removes only the first equal one.
        this.holders.add(holder);
    }

    public void detach(Object holder) {
        this.holders.remove(holder);
    }
}
