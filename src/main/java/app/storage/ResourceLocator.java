/*
 * Static pass-through to StorageRoot.filesDir, so both return the same path for a context.
 */
package app.storage;

import android.content.Context;

/** The root of the Dart side's files, as a path. */
public final class ResourceLocator {
    private ResourceLocator() {
    }

    public static String filesRoot(Context context) {
        return StorageRoot.filesDir(context);
    }
}
