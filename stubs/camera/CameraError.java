// Stand-in for CameraX camera-pipe's CameraError (a camera failure code), written from its callers here.
package camera;

public final class CameraError {
    public final int value;

    public CameraError(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraError && ((CameraError) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
