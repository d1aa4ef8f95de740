/*
 * Static wrappers around Notification.MediaStyle calls, so that a caller can create a style, fill
 * it and attach it to a builder as three separate steps.
 */
package app.notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$Token;

public abstract class MediaStyleUtils {
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * A null index array or null token leaves that part of the style unset. The compat token's o
     * field is cast to the platform MediaSession.Token, so it must hold one.
     */
    public static Notification.MediaStyle buildStyle(Notification.MediaStyle mediaStyle, int[] actionIndices, MediaSessionCompat$Token token) {
        if (actionIndices != null) {
            setShowActionsInCompactView(mediaStyle, actionIndices);
        }
        if (token != null) {
            setMediaSession(mediaStyle, (MediaSession.Token) token.o);
        }
        return mediaStyle;
    }

    public static void setMediaSession(Notification.MediaStyle mediaStyle, MediaSession.Token token) {
        mediaStyle.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
        builder.setStyle(mediaStyle);
    }

    /**
     * The varargs parameter lets an existing int[] pass straight through, as buildStyle does.
     */
    public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int... actionIndices) {
        mediaStyle.setShowActionsInCompactView(actionIndices);
    }
}
