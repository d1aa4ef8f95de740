// Stand-in for the camera pipeline's focus event, written from its callers here.
package focus;

/** One step of a focus operation, with the AF state it reached (or null). */
public class FocusEvent {
    public final Integer afState;

    public FocusEvent(Integer afState) {
        this.afState = afState;
    }
}
