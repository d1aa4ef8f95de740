// Stand-in for camera-pipe's CameraId, written from its callers here.
package ids;

public class CameraId {
    public final String value;

    public CameraId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraId && value.equals(((CameraId) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
