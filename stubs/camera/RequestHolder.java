// Stand-in for CameraX's holder of the capture request in progress, written from its callers here.
package camera;

public final class RequestHolder {
    public Object request;
}
