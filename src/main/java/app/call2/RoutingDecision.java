/*
 * Value pair of incoming and outgoing HandoffState, with reference-based equality, a hash that
 * multiplies by 31 and a readable toString.
 */
package app.call2;

public final class RoutingDecision {
    public final HandoffState incoming;
    public final HandoffState outgoing;

    public RoutingDecision(HandoffState handoffState, HandoffState handoffState2) {
        this.incoming = handoffState;
        this.outgoing = handoffState2;
    }

    @Override
    public final boolean equals(Object obj) {
        // States are compared with ==, so two decisions are equal only when both fields hold the
        // same instances.
        return this == obj || ((obj instanceof RoutingDecision) && this.incoming == ((RoutingDecision) obj).incoming && this.outgoing == ((RoutingDecision) obj).outgoing);
    }

    @Override
    public final int hashCode() {
        return this.outgoing.hashCode() + (this.incoming.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Decision(incoming=" + this.incoming + ", outgoing=" + this.outgoing + ")";
    }
}
