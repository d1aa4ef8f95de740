/*
 * Holds a media reply whose body is copied on entry and zeroed on close. Callers must close it to
 * wipe the bytes.
 */
package call;

import app.call2.MediaLease;
import java.util.Arrays;
import org.json.JSONObject;

/** The native reply to a lease's "next" media action: its JSON header and a private copy of its body, which close() wipes. */
public final class MediaResult implements AutoCloseable {
    public final MediaLease lease;
    public final JSONObject header;
    public byte[] body;

    public MediaResult(MediaLease lease, JSONObject header, byte[] body) {
        this.lease = lease;
        this.header = header;
        // Copying keeps later changes to the caller's array out of this result, and wiping this
        // copy leaves the caller's array as it was; a null body throws here.
        this.body = Arrays.copyOf(body, body.length);
    }

    @Override
    public synchronized void close() {
        if (body != null) {
            Arrays.fill(body, (byte) 0);
        }
        // Nulling after the wipe makes a second close a no-op and shows later readers that the
        // body is gone.
        body = null;
    }

    /** Neither header nor body appears in string output. */
    @Override
    public String toString() {
        return "CallV2MediaResult(redacted)";
    }
}
