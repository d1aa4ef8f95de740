// Stand-in for Media3's HLS media playlist bundle loader, written from its callers here.
package loader;

import android.net.Uri;

/** pending tells a load is waiting to run. */
public abstract class PlaylistLoader {
    public boolean pending;

    /** Loads the playlist, now or once allowed. */
    public abstract void load(boolean allowDeferred);

    public abstract void loadUri(Uri uri);
}
