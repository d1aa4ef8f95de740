/*
 * An immutable pair of a request type and its data; only type 0 is treated as needing no session.
 */
package app.task;

/** A request for a media session: its scheme type and the init data that goes with it. */
public final class SessionRequest {
    /** The type of a request for media that needs no session. */
    public static final int TYPE_NONE = 0;

    public final int type;
    public final Object data;

    public SessionRequest(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** Whether requests of {@code type} carry init data that a session can serve. */
    public static boolean isSupported(int type) {
        // Example: 0 gives false, while 1, or even -1, gives true.
        return type != TYPE_NONE;
    }
}
