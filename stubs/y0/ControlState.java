// Stand-in for a CameraX control state (aspect ratio and focus mode codes), written from its callers here.
package y0;

/** An aspect ratio code (1, 0, -1) and a focus mode code (1 auto, 0 none, -1 unknown). */
public class ControlState {
    /** Back to the defaults: default ratio, auto focus. */
    public static final ControlState RESET_STATE = new ControlState(-1, 1);
    /** Cancelled: default ratio, no focus. */
    public static final ControlState CANCEL_STATE = new ControlState(-1, 0);

    public final int aspectRatio;
    public final int focusMode;

    public ControlState(int aspectRatio, int focusMode) {
        this.aspectRatio = aspectRatio;
        this.focusMode = focusMode;
    }
}
