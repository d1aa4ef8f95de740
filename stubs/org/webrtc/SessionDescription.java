// Stand-in for WebRTC's session description (an SDP offer or answer), written from its callers here.
package org.webrtc;

public class SessionDescription {
    /** Kind of an SDP blob, as named in the offer/answer exchange. */
    public enum Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
