// Stand-in for CameraX's processing Packet (an image with its format and rotation), written from its callers here.
package processing;

public class ImagePacket {
    public final Object data;
    public final int format;
    public final int rotationDegrees;

    public ImagePacket(Object data, int format, int rotationDegrees) {
        this.data = data;
        this.format = format;
        this.rotationDegrees = rotationDegrees;
    }
}
