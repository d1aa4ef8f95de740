/*
 * Camera2Device.reportError calls onEvent on the device's executor.
 */
package app.camera2;

/** Hears an encoder: its output format updates and its errors. */
public interface Camera2Listener {
    void post(Object outputConfig);

    void onEvent(Camera2Event event);
}
