package app.camera2;

/** A request queued on an encoder. */
public class Camera2Request {
}
