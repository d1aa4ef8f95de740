// Stand-in for Media3's HLS playlist tracker, written from its callers here.
package playlist;

import android.net.Uri;

import java.util.HashMap;

public class PlaylistTracker {
    public final Registry registry = new Registry();

    /** The loader of each playlist by its URI. */
    public static class Registry {
        public final HashMap<Uri, loader.PlaylistLoader> loaders = new HashMap<>();
    }
}
