// Stand-in for AndroidX media's MediaSessionCompat.Token, written from its callers here.
package android.support.v4.media.session;

import android.media.session.MediaSession;

/** Wraps a platform media session token; o holds the MediaSession.Token. */
public final class MediaSessionCompat$Token {
    public final Object o;

    public MediaSessionCompat$Token(Object token) {
        this.o = token;
    }

    public static MediaSessionCompat$Token fromToken(Object token) {
        // A non-null token of another type gives null here, unlike AndroidX, which throws
        // IllegalArgumentException.
        return token instanceof MediaSession.Token ? new MediaSessionCompat$Token(token) : null;
    }

    public Object getToken() {
        return o;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaSessionCompat$Token && java.util.Objects.equals(o, ((MediaSessionCompat$Token) other).o);
    }

    @Override
    public int hashCode() {
        return o != null ? o.hashCode() : 0;
    }
}
