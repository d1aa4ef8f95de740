// Stand-in for CameraX's EncodeException, written from its callers here.
package j1;

public class g extends Exception {
    public g(String message, Throwable cause) {
        super(message, cause);
    }
}
