// Stand-in for Media3 transformer's EditedMediaItem, written from its callers here.
package transform;

import items.AppLifecycle;

/** A media item with the edits to make to it, fixed from its builder. */
public class LifecycleJournalParser {
    public final AppLifecycle mediaItem;
    public final CallSnapshot effects;
    public final boolean removeAudio;
    public final boolean removeVideo;
    public final long durationUs;

    public LifecycleJournalParser(LifecycleEvent builder) {
        if (builder.removeAudio && builder.removeVideo) {
            throw new IllegalStateException("Audio and video cannot both be removed");
        }
        this.mediaItem = builder.mediaItem;
        this.effects = builder.effects;
        this.removeAudio = builder.removeAudio;
        this.removeVideo = builder.removeVideo;
        this.durationUs = builder.durationUs;
    }
}
