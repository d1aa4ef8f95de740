// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener, written from its callers here.
package camera;

public interface CameraRepositoryListener {
    void onImageAvailable(ImageCaptureResult reader);
}
