// Stand-in for the Flutter path helper (the app's Flutter data directory); one class with a.a_2.
package storage;

import android.content.Context;

public class StorageLocations extends a.a_2 {
    /** The directory where the Dart side keeps its files. */
    public static String filesDir(Context context) {
        return m(context);
    }
}
