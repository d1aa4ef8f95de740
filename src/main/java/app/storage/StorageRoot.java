/*
 * Static holder that cannot be instantiated; filesDir leaves the whole lookup to another helper.
 */
package app.storage;

import android.content.Context;

/** The directory where the Dart side keeps its files (accounts and the like). */
public final class StorageRoot {
    private StorageRoot() {
    }

    public static String filesDir(Context context) {
        return a.a_2.m(context);
    }
}
