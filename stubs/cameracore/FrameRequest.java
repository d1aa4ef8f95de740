// Stand-in for CameraX's surface request of a texture-backed preview, written from its callers here.
package cameracore;

/** A surface handed out for frames; release lets it go, and completer is told once it is cleaned up. */
public abstract class FrameRequest {
    public futures.ResultFutureBuilder completer;

    public abstract void release();
}
