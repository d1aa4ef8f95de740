// Stand-in for Media3's Log and UriUtil helpers, written from their callers here.
package p3;

import android.net.Uri;
import android.util.Log;
import java.net.URI;
import java.net.URISyntaxException;

/** Logging under the Media3 tag, and resolving a reference against a base URI. */
public class a_2 {
    private static final String TAG = "Media3";

    /** Logs an error with its cause. */
    public static void s(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Logs a warning. */
    public static void O(String message) {
        Log.w(TAG, message);
    }

    /** Logs an error. */
    public static void r(String message) {
        Log.e(TAG, message);
    }

    /** {@code reference} resolved against {@code base} (either may be null). */
    public static Uri M(String base, String reference) {
        if (base == null || base.isEmpty()) {
            return Uri.parse(reference == null ? "" : reference);
        }
        if (reference == null || reference.isEmpty()) {
            return Uri.parse(base);
        }
        try {
            return Uri.parse(new URI(base).resolve(new URI(reference)).toString());
        } catch (URISyntaxException | IllegalArgumentException e) {
            return Uri.parse(reference);
        }
    }
}
