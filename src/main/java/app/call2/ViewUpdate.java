/*
 * Adds nothing to CameraOffViewTask; all three constructor arguments pass straight through.
 */
package app.call2;

/** The video-view update posted by the peer tasks; the same update as CameraOffViewTask. */
public class ViewUpdate extends CameraOffViewTask {
    public ViewUpdate(Object target, int kind, Object argument) {
        super(target, kind, argument);
    }
}
