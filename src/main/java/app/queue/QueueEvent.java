/*
 * Immutable cue span whose end time is computed once in the constructor.
 */
package app.queue;

import collect.ShareSessionKey;

/** Cues decoded for one time span: they start at {@link #id}, last {@link #offset} and end at {@link #time} (microseconds). */
public final class QueueEvent {
    public final long id;
    public final ShareSessionKey payload;
    public final long offset;
    public final long time;

    public QueueEvent(ShareSessionKey payload, long id, long offset) {
        this.payload = payload;
        this.id = id;
        this.offset = offset;
        // End is start plus duration: id 2,000,000 and offset 500,000 give time 2,500,000
        // microseconds.
        this.time = id + offset;
    }
}
