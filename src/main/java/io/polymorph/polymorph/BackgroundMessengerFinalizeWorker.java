/*
 * Sends the messenger media completion from the "messengerMediaFinalizeJson" input, and onStopped
 * cancels the TransferState passed along with it. Errors are retried only when the worker is not
 * stopped and FileTransfer calls them retryable; all others fail with no output.
 */
package io.polymorph.polymorph;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.camera.util.SwitchTask;

import java.util.concurrent.ExecutorService;

import app.transfer.FileTransfer;
import app.transfer.TransferState;

import work.Failure;
import work.Retry;
import work.Success;
import work.Result;

public final class BackgroundMessengerFinalizeWorker extends Worker {

    public final TransferState transferController = new TransferState();

    public BackgroundMessengerFinalizeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final void onStopped() {
        transferController.cancel();
    }

    @Override
    public final Result doWork() {
        WorkerParameters workerParameters = this.mWorkerParams;
        try {
            ExecutorService executor = FileTransfer.executor;
            FileTransfer.sendMediaCompletion(workerParameters.mInputData.getString("messengerMediaFinalizeJson"),
                    new SwitchTask(this, 11), this.transferController);
            return new Success();
        } catch (Throwable th) {
            // A stop always ends in Failure, even for an otherwise retryable error.
            int retryable = !isStopped() && FileTransfer.isRetryable(th) ? 1 : 0;
            int attempt = workerParameters.mRunAttemptCount;
            ExecutorService executor = FileTransfer.executor;
            return retryable != 0 ? new Retry() : new Failure();
        }
    }
}
