/*
 * Makes one AssetLoader per MediaEntry, bound to a looper and to the SequenceLoader it reports to.
 */
package app.task;

import android.os.Looper;

public interface AssetLoaderFactory {
    /** A loader for the entry that reports to the sequence loader on the looper's thread. */
    AssetLoader acquireSession(MediaEntry entry, Looper looper, SequenceLoader listener, Object options);
}
