// Stand-in for Media3's HLS playlist request, written from its callers here.
package playlist;

import android.net.Uri;

public class MediaRequest {
    public final Uri uri;

    public MediaRequest(Uri uri) {
        this.uri = uri;
    }
}
