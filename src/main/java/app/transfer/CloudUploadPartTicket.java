package app.transfer;

import java.net.URI;

public final class CloudUploadPartTicket {
    public final URI uri;
    public final long offset;
    public CloudUploadPartTicket(URI uri, long offset) {
        this.uri = uri;
        this.offset = offset;
    }
    /**
     * Hides the URI and offset, so logging a ticket does not expose them.
     */
    public String toString() { return "CloudUploadPartTicket(<private>)"; }
}
