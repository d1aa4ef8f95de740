package app.transfer;

import java.net.URI;

public final class CloudUploadPartTicket {
    public final URI uri;
    public final long length;
    public CloudUploadPartTicket(URI uri, long length) {
        this.uri = uri;
        this.length = length;
    }
    /**
     * Hides the URI and length, so logging a ticket does not expose them.
     */
    public String toString() { return "CloudUploadPartTicket(<private>)"; }
}
