/*
 * Cleans up after a camera surface: it releases the Surface, clears whichever of the session's
 * front and back texture fields point at this texture, releases the texture, and lowers the
 * pending surface count. The result passed in is not read.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

import video.VideoSession;

/**
 * Told when the camera is done with a surface it was given: the surface and its texture are
 * released and the session counts one pending surface less.
 */
public final class VideoCallback implements Consumer<Object> {
    public final VideoSession session;
    public final SurfaceTexture texture;
    public final Surface surface;

    public VideoCallback(VideoSession session, SurfaceTexture texture, Surface surface) {
        this.session = session;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surface.release();
        // Compares by identity, so a field already holding a different texture is left alone. Both
        // fields are checked because one texture could be in both.
        if (session.frontTexture == texture) {
            session.frontTexture = null;
        }
        if (session.backTexture == texture) {
            session.backTexture = null;
        }
        texture.release();
        // The count never drops below zero, even if accept runs more often than surfaces were
        // counted.
        if (session.pendingSurfaceCount > 0) {
            session.pendingSurfaceCount--;
        }
    }
}
