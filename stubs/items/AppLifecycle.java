// Stand-in for Media3's MediaItem, written from its callers here.
package items;

import android.net.Uri;

/** A piece of media to play or transform, found at a uri. */
public class AppLifecycle {
    public final Uri uri;
    public final String mediaId;

    public AppLifecycle(Uri uri, String mediaId) {
        this.uri = uri;
        this.mediaId = mediaId;
    }

    public static AppLifecycle fromUri(Uri uri) {
        return new AppLifecycle(uri, "");
    }

    public static AppLifecycle fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }
}
