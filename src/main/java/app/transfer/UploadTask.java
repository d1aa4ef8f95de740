/*
 * Runs on a worker to hand one upload to FileTransfer. It converts header values to strings,
 * enqueues the transfer, and posts either an empty success reply or an error report for the
 * callback to FileTransfer.mainHandler. When holdActive is true, the background hold holdId is
 * stopped once after the attempt, whichever way it ends. The callback learns from this task only
 * whether queuing worked.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;

import app.reply.EmptyReplyRunnable;
import ie.Callback;
import io.polymorph.polymorph.BackgroundTransferHoldService;
import ye.MapUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Enqueues an upload and reports the outcome to the callback on FileTransfer's main handler. When
 * holdActive is set, the hold holdId is stopped afterwards on both success and failure.
 */
public final class UploadTask implements Runnable {
    public final Context context;
    public final String endpoint;
    public final String method;
    public final Map headers;
    public final String filePath;
    public final long startOffset;
    public final long totalSize;
    public final String transferId;
    public final String mediaTransferName;
    public final String finalizeJson;
    public final boolean holdActive;
    public final String holdId;
    public final Callback callback;

    public UploadTask(Context context, String endpoint, String method, Map headers, String filePath, long startOffset, long totalSize, String transferId, String mediaTransferName, String finalizeJson, boolean holdActive, String holdId, Callback callback) {
        this.context = context;
        this.endpoint = endpoint;
        this.method = method;
        this.headers = headers;
        this.filePath = filePath;
        this.startOffset = startOffset;
        this.totalSize = totalSize;
        this.transferId = transferId;
        this.mediaTransferName = mediaTransferName;
        this.finalizeJson = finalizeJson;
        this.holdActive = holdActive;
        this.holdId = holdId;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        String endpoint = this.endpoint;
        String method = this.method;
        Map headers = this.headers;
        String filePath = this.filePath;
        long startOffset = this.startOffset;
        long totalSize = this.totalSize;
        String transferId = this.transferId;
        String mediaTransferName = this.mediaTransferName;
        String finalizeJson = this.finalizeJson;
        boolean holdActive = this.holdActive;
        String holdId = this.holdId;
        Callback callback = this.callback;
        Handler handler = FileTransfer.mainHandler;
        try {
            Context applicationContext = context.getApplicationContext();
            // getClass on a null application context throws NullPointerException, which the catch
            // turns into an error reply before anything is enqueued.
            applicationContext.getClass();
            // Header values become strings and a null value becomes "". Keys are kept as they are
            // and insertion order is preserved.
            LinkedHashMap stringHeaders = new LinkedHashMap(MapUtils.mapCapacity(headers.size()));
            Iterator it = headers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                String string = value != null ? value.toString() : null;
                if (string == null) {
                    string = "";
                }
                // For example {"X-Size": 5, "X-Tag": null} becomes {"X-Size": "5", "X-Tag": ""}.
                stringHeaders.put(key, string);
            }
            // A Throwable thrown by enqueueTransfer or by posting the success reply lands in the
            // catch, and the callback then gets an error reply.
            FileTransfer.enqueueTransfer(applicationContext, "upload", endpoint, method, stringHeaders, filePath, startOffset, totalSize, transferId, mediaTransferName, finalizeJson);
            // Success is posted as soon as enqueueTransfer returns. It means queued, not sent.
            handler.post(new EmptyReplyRunnable((results.Callback) callback, 7));
            // Without a hold there is nothing left to do. With one, execution falls through to the
            // hold release after the try.
            if (!holdActive) {
                return;
            }
        } catch (Throwable th) {
            try {
                // Catching Throwable means errors as well as exceptions are reported to the
                // callback instead of ending the worker thread.
                handler.post(new TransferErrorReporter((channel.Callback) callback, th, 0));
            } finally {
                // The release sits in finally, so the hold is stopped even if posting the error
                // fails.
                if (holdActive) {
                    LinkedHashSet activeHolds = BackgroundTransferHoldService.activeTransferIds;
                    ReminderUploadHelpers.stopTransferHold(context, holdId);
                }
            }
            // Returns so that the lines after the try do not stop the hold a second time.
            return;
        }
        // Reached only on success with holdActive set. The success reply is already posted, so the
        // hold ends without waiting for the UI thread to deliver it.
        LinkedHashSet activeHolds = BackgroundTransferHoldService.activeTransferIds;
        ReminderUploadHelpers.stopTransferHold(context, holdId);
    }
}
