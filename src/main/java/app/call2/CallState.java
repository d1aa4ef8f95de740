/*
 * Immutable value of five booleans describing a call's end and hold status, with equality, hashing
 * and text all built from every field.
 */
package app.call2;

public final class CallState {
    public final boolean presentationEnded;
    public final boolean held;
    public final boolean endLatched;
    public final boolean serverTerminal;
    public final boolean observedOnly;

    public CallState(boolean presentationEnded, boolean held, boolean endLatched, boolean serverTerminal, boolean observedOnly) {
        this.presentationEnded = presentationEnded;
        this.held = held;
        this.endLatched = endLatched;
        this.serverTerminal = serverTerminal;
        this.observedOnly = observedOnly;
    }

    /**
     * Two states are equal only when all five flags match.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CallState)) return false;
        final CallState state = (CallState) other;
        return presentationEnded == state.presentationEnded && held == state.held && endLatched == state.endLatched && serverTerminal == state.serverTerminal && observedOnly == state.observedOnly;
    }

    @Override
    public final int hashCode() {
        // All five flags feed the hash, which keeps it consistent with equals.
        return Boolean.hashCode(observedOnly) + io.flutter.view.g.j(io.flutter.view.g.j(io.flutter.view.g.j(Boolean.hashCode(presentationEnded) * 31, 31, held), 31, endLatched), 31, serverTerminal);
    }

    @Override
    public final String toString() {
        // The text uses the name State, not CallState.
        return "State(presentationEnded=" + presentationEnded + ", held=" + held + ", endLatched=" + endLatched + ", serverTerminal=" + serverTerminal + ", observedOnly=" + observedOnly + ')';
    }
}
