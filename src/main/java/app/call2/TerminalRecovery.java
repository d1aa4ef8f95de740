/*
 * Holds three immutable counts: attempted, confirmed and pending. equals compares all three,
 * hashCode mixes all three, and toString prints them under the CallV2TerminalRecovery name.
 */
package app.call2;

public final class TerminalRecovery {
    public final int attempted;
    public final int confirmed;
    public final int pending;

    public TerminalRecovery(int attempted, int confirmed, int pending) {
        this.attempted = attempted;
        this.confirmed = confirmed;
        this.pending = pending;
    }

    @Override
    public final int hashCode() {
        // Starts from attempted, folds in confirmed through io.flutter.view.g.h with 31, and adds
        // pending's hash last. Equal objects give equal codes because all three inputs are the
        // fields that equals checks.
        return Integer.hashCode(this.pending) + io.flutter.view.g.h(this.confirmed, Integer.hashCode(this.attempted) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder p = io.flutter.view.g.p("CallV2TerminalRecovery(attempted=", this.attempted, ", confirmed=", this.confirmed, ", pending=");
        return io.flutter.view.g.n(p, this.pending, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TerminalRecovery)) {
            return false;
        }
        TerminalRecovery telemetry = (TerminalRecovery) other;
        if (this.attempted != telemetry.attempted) {
            return false;
        }
        if (this.confirmed != telemetry.confirmed) {
            return false;
        }
        return this.pending == telemetry.pending;
    }
}
