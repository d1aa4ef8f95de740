// Stand-in for camera-camera2-pipe's DoNotDisturbException (a camera that cannot be reached), written from its callers here.
package y;

public class f0_2 extends Exception {
    public f0_2(Throwable cause) {
        super(cause);
    }
}
