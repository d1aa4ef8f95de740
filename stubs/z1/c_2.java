// Stand-in for CameraX's OperationCanceledException, written from its callers here.
package z1;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
