// Stand-in for CameraX's CameraInfoInternal (a camera's id and observable state), written from its callers here.
package l0;

/** Facts about one camera. */
public interface c0_2 {

    /** The camera id. */
    String f();

    /** The camera's state as live data, or null when not observable. */
    androidx.lifecycle.b0_2 q();
}
