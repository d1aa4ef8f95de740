package app.selfupdate;

/**
 * A recent install session of ours that is still alive, reused instead of
 * creating a new one.
 */
public final class Attached {
    public final int sessionId;

    public Attached(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Attached)) {
            return false;
        }
        Attached other = (Attached) o;
        // Equality and hash use only the session id, so two instances for the same session are
        // interchangeable.
        return sessionId == other.sessionId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(sessionId);
    }

    @Override
    public final String toString() {
        return io.flutter.view.g.l(sessionId, "Attached(sessionId=", ")");
    }
}
