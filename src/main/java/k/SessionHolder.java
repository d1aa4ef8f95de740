/*
 * Groups three untyped session objects, and reads a file's checkpoint through the delegate.
 */
package k;

import app.core.DelegateHolder;
import app.transfer.Payload;
import org.json.JSONObject;

/** One chunked upload session: the ticket channel, the file root (delegate) and the transfer state. */
public class SessionHolder {
    public final Object channel;
    public final Object delegate;
    public final Object state;

    public SessionHolder(Object channel, Object delegate, Object state) {
        this.channel = channel;
        this.delegate = delegate;
        this.state = state;
    }

    /** The file's current checkpoint (size, identity, modified time) under the delegate's root. */
    public final JSONObject readCheckpoint(Payload payload) throws Exception {
        // delegate must be a DelegateHolder or the cast throws ClassCastException; exceptions from
        // reading the checkpoint propagate to the caller.
        return ((DelegateHolder) delegate).readCheckpoint(payload);
    }
}
