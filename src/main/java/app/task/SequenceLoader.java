/*
 * An abstract base that holds a sequence's entries, the factory for per-entry loaders and the
 * state of the entry in progress. Subclasses supply bitmap queuing and the finishing of an entry,
 * and receive errors as an ErrorListener.
 */
package app.task;

import android.graphics.Bitmap;

import java.util.List;

/** Loads the entries of a sequence one after another, looping, through one asset loader at a time. */
public abstract class SequenceLoader implements ErrorListener {
    public final List<MediaEntry> entries;
    public final AssetLoaderFactory adapter;
    public final Object options;
    public AssetLoader currentLoader;
    public boolean released;
    public boolean currentStarted;
    /**
     * currentIndex and loopCount start at 0; released and currentStarted start false and
     * currentLoader null until assigned.
     */
    public int currentIndex;
    public int loopCount;
    public long currentDurationUs;

    public SequenceLoader(List<MediaEntry> entries, AssetLoaderFactory adapter, Object options) {
        this.entries = entries;
        this.adapter = adapter;
        this.options = options;
    }

    public abstract void queueBitmap(Bitmap bitmap);

    /** Ends the current entry's output before the next entry starts. */
    public abstract void finishCurrent();
}
