// Stand-in for Media3's DataSpec: which bytes of a resource to read and how to ask for them.
package datasource;

import android.net.Uri;
import java.util.Collections;
import java.util.Map;

public final class ImageRequest {
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    /** Bytes to read, or -1 for all that remain. */
    public final long length;
    public final String key;
    public final int flags;

    public ImageRequest(Uri uri, int httpMethod, byte[] httpBody, Map<String, String> httpRequestHeaders, long position, long length, String key, int flags) {
        if (position < 0 || (length <= 0 && length != -1)) {
            throw new IllegalArgumentException("Invalid range: position " + position + ", length " + length);
        }
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody != null && httpBody.length != 0 ? httpBody : null;
        // Wraps the caller's map without copying, so later changes to it show through; Media3's
        // DataSpec copies the headers first.
        this.httpRequestHeaders = Collections.unmodifiableMap(httpRequestHeaders);
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + key + ", " + flags + "]";
    }
}
