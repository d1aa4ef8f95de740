/*
 * Every member has a default, so an implementation needs no overrides: prepare and release do
 * nothing, and acquireSession yields null.
 */
package app.task;

import android.os.Looper;

/**
 * Hands out DRM sessions for media that needs them. By default no session is needed: media
 * without DRM plays with a null session.
 */
public interface DrmSessionManager {
    default void prepare() {
    }

    /**
     * A null return means no session, so callers must allow for it.
     */
    default SessionHandle acquireSession(SessionRequest request, Looper looper, SessionCallback callback, SessionListener listener) {
        return null;
    }

    default void release() {
    }
}
