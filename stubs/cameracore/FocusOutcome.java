// Stand-in for the camera pipeline's focus-metering result, written from its callers here.
package cameracore;

/** Whether a focus (auto-focus metering) request succeeded. */
public final class FocusOutcome {
    public final boolean success;

    public FocusOutcome(boolean success) {
        this.success = success;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FocusOutcome && ((FocusOutcome) other).success == success;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(success);
    }

    @Override
    public String toString() {
        return "FocusOutcome(success=" + success + ")";
    }
}
