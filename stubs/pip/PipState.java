// Stand-in for the picture-in-picture state holder of the bundled PiP helper, written from its callers here.
package pip;

/** Whether picture-in-picture is active, being entered, and whether a pin was applied on leaving. */
public final class PipState {
    public boolean active;
    public boolean entering;
    public boolean pinApplied;

    /** Pinned while picture-in-picture is active or on its way in. */
    public boolean isPinned() {
        return active || entering;
    }
}
