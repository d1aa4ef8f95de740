// Stand-in for CameraX's ImageProxy as the YUV to RGB conversion returns it; one type with imaging.ImageProxy.
package imaging;

public interface BackgroundUploadTask extends ImageProxy {
}
