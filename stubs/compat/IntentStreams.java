// Stand-in for AndroidX core's IntentCompat stream extras, written from its callers here.
package compat;

import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;

public class IntentStreams {
    /** The EXTRA_STREAM uri list, read with its type (API 33+). */
    public static ArrayList<Uri> getStreamList(Intent intent) {
        // No version check here; IntentCompat reads untyped on older platforms.
        return intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    /** The EXTRA_STREAM uri, read with its type on API 33+. */
    public static Uri getStream(Intent intent) {
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        }
        return intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
