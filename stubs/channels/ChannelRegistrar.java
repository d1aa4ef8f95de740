// Stand-in for the bundled API-26 gate that is passed before notification channels are touched.
package channels;

import android.os.Build;

public final class ChannelRegistrar {
    private ChannelRegistrar() {}

    /** Fails fast where the platform has no notification channels. */
    public static void ensureChannelSupport() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new UnsupportedOperationException("Notification channels need API 26, found " + Build.VERSION.SDK_INT);
        }
    }

    public static void prepare() {
        ensureChannelSupport();
    }

    public static void ensureReady() {
        ensureChannelSupport();
    }
}
