// Stand-in for a signalling message handed to the session, written from its callers here.
package transport;

public class SignalingMessage {
    public final String type;
    public final Object payload;

    public SignalingMessage(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
