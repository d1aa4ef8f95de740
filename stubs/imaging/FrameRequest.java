// Stand-in for CameraX's surface request of a recording, written from its callers here.
package imaging;

public class FrameRequest {
}
