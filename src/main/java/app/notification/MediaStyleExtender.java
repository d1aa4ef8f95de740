/*
 * Applies a platform Notification.MediaStyle to the builder carried by the AudioRouteListener,
 * filling it from the compact-view action indices and the session token held in the two public
 * fields. On API 34 and above, the new style first passes through MediaStyleApi34.configure with
 * null, 0, null and false arguments. Both branches then share the same MediaStyleUtils steps:
 * build the style and set it on the builder.
 */
package app.notification;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat$Token;

import app.cloud.upload.AudioRouteListener;

import compat.FlagsCacheHelper;

public final class MediaStyleExtender extends FlagsCacheHelper {
    public int[] compactActionIndices;
    public MediaSessionCompat$Token sessionToken;

    @Override // compat.FlagsCacheHelper
    public final void apply(AudioRouteListener audioRouteListener) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The listener's builder field must hold a Notification.Builder, or this cast throws.
        Notification.Builder builder = (Notification.Builder) audioRouteListener.builder;
        if (sdkInt >= 34) {
            MediaStyleUtils.setStyle(builder, MediaStyleUtils.buildStyle(MediaStyleApi34.configure(MediaStyleUtils.createMediaStyle(), null, 0, null, Boolean.FALSE), this.compactActionIndices, this.sessionToken));
        } else {
            MediaStyleUtils.setStyle(builder, MediaStyleUtils.buildStyle(MediaStyleUtils.createMediaStyle(), this.compactActionIndices, this.sessionToken));
        }
    }
}
