// Stand-in for CameraX's captured image, written from its callers here.
package imaging;

public class CapturedFrame {
}
