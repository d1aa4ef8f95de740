// Stand-in for the camera pipeline's result of a 3A (focus) operation, written from its callers here.
package focus;

/** state: 0 ok, 1 timed out, 2 frame limit reached, 3 aborted, 4 camera closed; result: the last capture result. */
public class FocusState {
    public final int state;
    public final capture.CaptureResultHolder result;

    public FocusState(int state, capture.CaptureResultHolder result) {
        this.state = state;
        this.result = result;
    }

    @Override
    public String toString() {
        return "FocusState(state=" + state + ", result=" + result + ")";
    }
}
