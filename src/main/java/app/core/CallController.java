/*
 * Owns one Session created with it, which owns one CameraControl; both fields are final, so the
 * control lives as long as the controller.
 */
package app.core;

/** The owner of the camera control channel messages: its session's control takes the states. */
public class CallController {
    /** The camera session whose control the messages drive. */
    public static class Session {
        public final CameraControl control = new CameraControl();
    }

    public final Session session = new Session();
}
