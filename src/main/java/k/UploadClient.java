/*
 * Holds four untyped objects, set once at construction, that an upload step reads instead of
 * receiving each one separately.
 */
package k;

/** What an upload step talks to the server with: account, HTTP transport, transfer state and checkpoint. */
public class UploadClient {
    public final Object account;
    public final Object transport;
    public final Object transferState;
    public final Object checkpoint;

    public UploadClient(Object account, Object transport, Object transferState, Object checkpoint) {
        this.account = account;
        this.transport = transport;
        this.transferState = transferState;
        this.checkpoint = checkpoint;
    }
}
