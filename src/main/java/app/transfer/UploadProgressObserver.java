/*
 * Watches a work item's status LiveData and posts upload progress for one key onto the main
 * thread, removing itself once the work reaches a terminal state. Unlike UploadCompletionObserver
 * it reports no outcome and releases no hold.
 */
package app.transfer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import support.HashBuilder;
import text.StringsKt;
import workstate.WorkData;
import workstate.WorkStatus;

import java.util.concurrent.ExecutorService;

public final class UploadProgressObserver implements Observer {
    public final String key;
    public final LiveData liveData;

    public UploadProgressObserver(String key, LiveData liveData) {
        this.key = key;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        WorkStatus workInfo = (WorkStatus) obj;
        if (workInfo != null) {
            WorkData data = workInfo.data;
            long sent = data.getLong("sent");
            // Progress goes out only when sent is zero or more and the key is non-blank after
            // trimming.
            if (sent >= 0) {
                ExecutorService executorService = FileTransfer.executor;
                long total = data.getLong("total");
                String trimmedKey = StringsKt.trim(this.key).toString();
                if (trimmedKey.length() != 0) {
                    FileTransfer.mainHandler.post(new ProgressReporter("uploadProgress", trimmedKey, sent, total, 0));
                }
            }
            // Terminal states only stop observation, because this observer has no callback to
            // answer.
            if (HashBuilder.isTerminal(workInfo.state)) {
                this.liveData.removeObserver(this);
            }
        }
    }
}
