/*
 * A single callback that receives an export failure as a CameraEvent.
 */
package app.task;

public interface ErrorListener {
    void onError(CameraEvent error);
}
