// Stand-in for CameraX's image available listener, written from its callers here.
package app.subscription;

public interface Subscriber {
    void onImageAvailable(app.repository.ImageCaptureResult reader);
}
