// Stand-in for CameraX's ImageReaderProxy as its image listener reads it, written from its callers here.
package app.repository;

public interface ImageCaptureResult {
    /** The newest image, or null when none is ready. */
    app.capture.ImageProxy acquireLatestImage();
}
