// Stand-in for the token of a call's peer connection, written from its callers here.
package tokens;

/** Identifies one peer connection of a call. */
public final class CallToken {
    public final String id;

    public CallToken(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CallToken(" + id + ")";
    }
}
