// Stand-in for Media3's DataSpec, written from its callers here.
package r3;

import android.net.Uri;
import java.util.Map;

/** What to read: uri, HTTP method and body, headers, byte range, cache key and flags. */
public class l_2 {
    public final Uri a;
    public final int b;
    public final byte[] c;
    public final Map d;
    public final long e;
    public final long f;
    public final String g;
    public final int h;

    public l_2(Uri uri, int httpMethod, byte[] httpBody, Map headers, long position, long length, String key, int flags) {
        this.a = uri;
        this.b = httpMethod;
        this.c = httpBody;
        this.d = headers;
        this.e = position;
        this.f = length;
        this.g = key;
        this.h = flags;
    }

    @Override
    public String toString() {
        // Leaves out the HTTP method, which Media3's DataSpec writes first, before the uri.
        return "DataSpec[" + a + ", " + e + ", " + f + ", " + g + ", " + h + "]";
    }
}
