/*
 * A Runnable that reports one transfer failure to the listener's error method, using code
 * "upload_failed" for kind 0 and "download_failed" for every other kind. The message is the
 * throwable's own, or a fixed fallback when that is null. The details map comes from
 * FileTransfer.toStatusMap.
 */
package app.transfer;

import channel.Callback;

import java.util.Map;

public final class TransferErrorReporter implements Runnable {
    public final int kind;
    public final Callback listener;
    public final Throwable error;

    public TransferErrorReporter(Callback listener, Throwable error, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
        String codeValue = "upload_failed";
        String messageValue = error.getMessage();
        // Only a null message is replaced; an empty message is passed through as it is.
        if (messageValue == null) {
            messageValue = "Upload failed.";
        }
        Map data = FileTransfer.toStatusMap(error);
        listener.error(codeValue, messageValue, data);
                return;
            }
            default: {
        String codeValue = "download_failed";
        String messageValue = error.getMessage();
        if (messageValue == null) {
            messageValue = "Download failed.";
        }
        Map data = FileTransfer.toStatusMap(error);
        listener.error(codeValue, messageValue, data);
            }
        }
    }
}
