/*
 * Hands one download to FileTransfer.enqueueTransfer with the "download" kind and reports the
 * outcome by posting a callback runnable to FileTransfer.mainHandler. The header map is first
 * converted to string pairs in iteration order. When replaceExisting is set, the transfer hold for
 * groupId is stopped afterwards through ReminderUploadHelpers.stopTransferHold, whether enqueuing
 * succeeded or failed.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;

import bridge.Callback;
import handlers.CallbackRunnable;
import io.polymorph.polymorph.BackgroundTransferHoldService;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** Enqueues a file download through FileTransfer and posts the outcome to the callback. */
public final class DownloadTask implements Runnable
{
    public final Context context;
    public final String url;
    public final String filePath;
    public final Map headers;
    public final String taskId;
    public final String mimeType;
    public final boolean replaceExisting;
    public final String groupId;
    public final Callback callback;

    public DownloadTask(
            Context context,
            String url,
            String filePath,
            Map headers,
            String taskId,
            String mimeType,
            boolean replaceExisting,
            String groupId,
            Callback callback)
    {
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.headers = headers;
        this.taskId = taskId;
        this.mimeType = mimeType;
        this.replaceExisting = replaceExisting;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        Handler handler = FileTransfer.mainHandler;
        try {
            // Only the application context goes to FileTransfer; the original context is still
            // used below to stop the hold.
            Context applicationContext = context.getApplicationContext();
            // Header values are sent as strings; null becomes "".
            LinkedHashMap<String, String> values = new LinkedHashMap<>();
            // A null headers map or a non-String key throws here and reaches the error callback,
            // because the catch below takes any Throwable.
            for (Object item : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Object value = entry.getValue();
                String text = value != null ? value.toString() : null;
                if (text == null) {
                    text = "";
                }
                values.put((String) entry.getKey(), text);
            }
            FileTransfer.enqueueTransfer(
                applicationContext,
                "download",
                url,
                filePath,
                values,
                taskId,
                0L,
                0L,
                mimeType,
                "",
                ""
            );
            // Posted only after enqueueTransfer returns normally; without replaceExisting the
            // method ends here and no hold is stopped.
            handler.post(new CallbackRunnable(callback, 8));
            if (!replaceExisting) {
                return;
            }
        } catch (Throwable e) {
            try {
                // The finally block stops the hold even if posting the error runnable throws; that
                // throw still leaves run().
                handler.post(new ErrorCallbackRunnable(callback, e, 1));
            } finally {
                if (replaceExisting) {
                    LinkedHashSet holds = BackgroundTransferHoldService.activeTransferIds;
                    ReminderUploadHelpers.stopTransferHold(context, groupId);
                }
            }
            return;
        }
        // Reached only on the success path with replaceExisting true.
        LinkedHashSet holds = BackgroundTransferHoldService.activeTransferIds;
        ReminderUploadHelpers.stopTransferHold(context, groupId);
    }
}
