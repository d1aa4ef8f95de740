/*
 * Pairs one Camera2Device with a ready flag that starts false and is set by callers.
 */
package app.camera2;

/** The codec callback of one encoder; ready once its output format is known. */
public class Camera2Session {
    public final Camera2Device device;
    public boolean ready;

    public Camera2Session(Camera2Device device) {
        this.device = device;
    }
}
