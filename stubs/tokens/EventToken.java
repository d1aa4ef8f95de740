// Stand-in for a token kept per signaling event, written from its callers here.
package tokens;

public class EventToken {
    public final app.cloud.upload.SignalingEvent event;

    public EventToken(app.cloud.upload.SignalingEvent event) {
        this.event = event;
    }
}
