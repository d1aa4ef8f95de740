/*
 * Observes one attachment upload's work-status LiveData. It forwards byte progress to the main
 * thread, and when the work reaches a terminal state it completes the caller's Callback. The
 * transfer hold tracked by ownedFlag for path is released whenever the work data marks the upload
 * nativeOwned, and again at the terminal state. After the terminal update the observer removes
 * itself, so later emissions no longer reach it.
 */
package app.transfer;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import channel.Callback;
import support.HashBuilder;
import text.StringsKt;
import workstate.WorkData;
import workstate.WorkStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadCompletionObserver implements Observer {
    public final Context context;
    public final LiveData liveData;
    public final String path;
    public final String key;
    public final Callback callback;
    public final AtomicBoolean ownedFlag;

    public UploadCompletionObserver(Context context, LiveData liveData, Callback callback, String key, String path, AtomicBoolean ownedFlag) {
        this.key = key;
        this.liveData = liveData;
        this.callback = callback;
        this.ownedFlag = ownedFlag;
        this.context = context;
        this.path = path;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null status update is ignored completely.
        WorkStatus workInfo = (WorkStatus) obj;
        if (workInfo != null) {
            int state = workInfo.state;
            WorkData data = workInfo.data;
            Object nativeOwned = data.values.get("nativeOwned");
            // A missing or non-Boolean nativeOwned entry counts as false.
            if (!(nativeOwned instanceof Boolean)) {
                nativeOwned = Boolean.FALSE;
            }
            if (((Boolean) nativeOwned).booleanValue()) {
                TransferScheduler.releaseHold(this.ownedFlag, this.context, this.path);
            }
            long sent = data.getLong("sent");
            // Progress is posted only when sent is zero or more and the key is non-blank after
            // trimming, so a key of "  " posts nothing.
            if (sent >= 0) {
                ExecutorService executorService = FileTransfer.executor;
                long total = data.getLong("total");
                String trimmedKey = StringsKt.trim(this.key).toString();
                if (trimmedKey.length() != 0) {
                    FileTransfer.mainHandler.post(new ProgressReporter("uploadProgress", trimmedKey, sent, total, 0));
                }
            }
            // The observer unregisters before releasing the hold and answering the callback, so
            // the callback is answered once per terminal update it receives.
            if (HashBuilder.isTerminal(state)) {
                this.liveData.removeObserver(this);
                TransferScheduler.releaseHold(this.ownedFlag, this.context, this.path);
                // state 3 is the successful finish; any other terminal state is a failure
                if (state == 3) {
                    this.callback.success(null);
                    return;
                }
                this.callback.error("upload_failed", "Attachment upload interrupted", null);
            }
        }
    }
}
