// Stand-in for Camera2-pipe's key of a cached camera session, written from its callers here.
package camera.session;

public final class CameraKey {
    public final String cameraId;

    public CameraKey(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraKey && ((CameraKey) other).cameraId.equals(cameraId);
    }

    @Override
    public int hashCode() {
        return cameraId.hashCode();
    }
}
