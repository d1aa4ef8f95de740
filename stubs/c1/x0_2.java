// Stand-in for CameraX's VideoCapture use case; no camera runs here, so it keeps its output and rotation.
package c1;

/** A video capture use case built from config. */
public class x0_2 {
    public final d1.a_2 config;
    public int targetRotation;
    /** The rotation last handed to the output's surface. */
    public int sentRotation;

    public x0_2(d1.a_2 config) {
        this.config = config;
    }

    /** The video output this use case feeds. */
    public z0_2 O() {
        return (z0_2) config.options.h(t0.OUTPUT, null);
    }

    /** Sets the target rotation; whether it changed. */
    public boolean C(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    /** Sends the transformation info (the current rotation) to the output. */
    public void S() {
        sentRotation = targetRotation;
    }
}
