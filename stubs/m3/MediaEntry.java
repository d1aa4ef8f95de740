// Stand-in for Media3's MediaItem; one class with items.AppLifecycle, written from its callers here.
package m3;

import android.net.Uri;

public class MediaEntry extends items.AppLifecycle {
    public MediaEntry(Uri uri, String mediaId) {
        super(uri, mediaId);
    }
}
