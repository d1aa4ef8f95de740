/*
 * Single-method interface; callers invoke close once they no longer need the object.
 */
package app.camera2;

/** Something the camera code closes when it is done with it. */
public interface CameraCloser {
    void close();
}
