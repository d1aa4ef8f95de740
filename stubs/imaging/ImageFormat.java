// Stand-in for CameraX's surface config type: the kind of stream a surface carries.
package imaging;

public enum ImageFormat {
    PRIV, YUV, JPEG, JPEG_R, RAW
}
