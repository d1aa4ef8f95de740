/*
 * A Runnable that forwards one progress update, chosen by kind. Kind 0 sends a named event to
 * FileTransfer.transferHost with a map of transferId, receivedBytes and totalBytes. Any other kind
 * hands the chunk and both counts to the sink's b method. The Object-typed event and transferId
 * fields are cast to the right type for each kind.
 */
package app.transfer;

public final class ProgressReporter implements Runnable {
    public final int kind;
    public final Object event;
    public final Object transferId;
    public final long receivedBytes;
    public final long totalBytes;

    public ProgressReporter(Object event, Object transferId, long receivedBytes, long totalBytes, int kind) {
        this.kind = kind;
        this.event = event;
        this.transferId = transferId;
        this.receivedBytes = receivedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
        String event = (String) this.event;
        String transferId = (String) this.transferId;
        long receivedBytes = this.receivedBytes;
        long totalBytes = this.totalBytes;
        // The host is read once into a local, so the null check and the call see the same value;
        // with no host the update is silently dropped.
        je.r_2 host = FileTransfer.transferHost;
        if (host != null) {
            host.a(event, ye.v_2.P(
                    new xe.e_2("transferId", transferId),
                    new xe.e_2("receivedBytes", receivedBytes),
                    new xe.e_2("totalBytes", totalBytes)), null);
        }
                return;
            }
            default: {
        y.e1_2 sink = (y.e1_2) this.event;
        y.h1_2 chunk = (y.h1_2) this.transferId;
        long receivedBytes = this.receivedBytes;
        long totalBytes = this.totalBytes;
        sink.b(chunk, receivedBytes, totalBytes);
            }
        }
    }
}
