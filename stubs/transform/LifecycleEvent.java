// Stand-in for Media3 transformer's EditedMediaItem.Builder, written from its callers here.
package transform;

import items.AppLifecycle;

/** Collects a media item with the edits to make to it. */
public class LifecycleEvent {
    public final AppLifecycle mediaItem;
    public CallSnapshot effects = CallSnapshot.EMPTY;
    public boolean removeAudio;
    public boolean removeVideo;
    public long durationUs = -9223372036854775807L;

    public LifecycleEvent(AppLifecycle mediaItem) {
        this.mediaItem = mediaItem;
    }

    public LifecycleJournalParser build() {
        return new LifecycleJournalParser(this);
    }
}
