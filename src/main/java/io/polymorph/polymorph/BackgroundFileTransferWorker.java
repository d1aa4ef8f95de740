/*
 * Runs one background upload or download described by the work input, promoting itself to a
 * foreground notification first. Input strings default to empty, and a missing operation, URL or
 * file path fails at once with "invalid_args". Progress goes through a ProgressThrottler, and
 * cancellation flows from onStopped into the shared TransferState, with checkTransferActive called
 * between steps. Uploads also record the blob id under the transfer id and send the media finalize
 * payload. Errors map to a bare Failure when stopped and to Retry when FileTransfer deems them
 * retryable. All other errors give a Failure carrying errorCode, errorMessage and httpStatus.
 */
package io.polymorph.polymorph;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.d_2;

import functions.SegmentHandler;

import workutil.LifecycleJournalParser;

import app.call.CallSession;
import app.call.CallTask;

import app.transfer.CodedStateException;
import app.transfer.FileTransfer;
import app.transfer.NotificationChannels;
import app.transfer.ProgressThrottler;
import app.transfer.TransferState;

import io.polymorph.polymorph.direct.R;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import notifications.ChannelRegistrar;
import builders.NotificationBuilders;
import runtime.LongHolder;

import text.StringsKt;

import work.Data;
import work.DataBuilder;
import work.Failure;
import work.ForegroundInfo;
import work.Result;
import work.Retry;
import work.Success;

import core.Pair2;

import collections.Defaults;

public final class BackgroundFileTransferWorker extends Worker {

    /**
     * Shared between the thread running doWork and the caller of onStopped. Each transfer call
     * receives it, so a cancel can reach work already in progress.
     */
    public final TransferState transferController = new TransferState();

    public BackgroundFileTransferWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds failure output with three keys; a null httpStatus is stored as 0. For example,
     * failureResult("invalid_args", null, msg) yields httpStatus 0 rather than a missing key.
     */
    public static Failure failureResult(String code, Integer httpStatus, String message) {
        ExecutorService executor = FileTransfer.executor;
        Pair2 codePair = new Pair2("errorCode", code);
        Pair2 messagePair = new Pair2("errorMessage", message);
        int index = 0;
        int status = httpStatus != null ? httpStatus.intValue() : 0;
        Pair2[] pairArr = new Pair2[3];
        pairArr[0] = codePair;
        pairArr[1] = messagePair;
        pairArr[2] = new Pair2("httpStatus", Integer.valueOf(status));
        DataBuilder builder = new DataBuilder();
        for (; index < 3; index++) {
            Pair2 pair = pairArr[index];
            String key = (String) pair.first;
            builder.put(pair.second, key);
        }
        Data data = builder.build();
        return new Failure(data);
    }

    @Override
    public final void onStopped() {
        transferController.cancel();
    }

    /**
     * Labelled blocks route every caught throwable into error, and from there to the result
     * mapping after the blocks.
     */
    @Override
    public final Result doWork() {
        Context applicationContext = this.mAppContext;
        WorkerParameters workerParameters = this.mWorkerParams;
        Data inputData = workerParameters.mInputData;
        ExecutorService executor = FileTransfer.executor;
        String operation = inputData.getString("operation");
        if (operation == null) {
            operation = "";
        }
        String url = inputData.getString("url");
        if (url == null) {
            url = "";
        }
        String method = inputData.getString("method");
        if (method == null) {
            method = "";
        }
        String filePath = inputData.getString("filePath");
        if (filePath == null) {
            filePath = "";
        }
        String transferId = inputData.getString("transferId");
        if (transferId == null) {
            transferId = "";
        }
        String uploadBlobIdValue = inputData.getString("uploadBlobId");
        String uploadBlobId = uploadBlobIdValue == null ? "" : uploadBlobIdValue;
        String finalizeJsonValue = inputData.getString("messengerMediaFinalizeJson");
        String str = finalizeJsonValue == null ? "" : finalizeJsonValue;
        Map headers;
        try {
            // A missing or malformed headers entry does not fail the work; any parse throwable
            // falls back to the empty map.
            headers = FileTransfer.parseHeadersJson(inputData.getString("headersJson"));
        } catch (Throwable th) {
            headers = Defaults.EMPTY_MAP;
        }
        // Method, transfer id, blob id and finalize JSON may stay empty; these three may not.
        if (operation.length() == 0 || url.length() == 0 || filePath.length() == 0) {
            return failureResult("invalid_args", null, "Invalid background file transfer request.");
        }
        Throwable error;
        transfer: {
            try {
                // Checked before entering the foreground, so a request that is already stopped
                // does no setup.
                checkTransferActive();
            } catch (Throwable th2) {
                error = th2;
                break transfer;
            }
            foreground: {
                try {
                    ForegroundInfo foregroundInfo = createForegroundInfo();
                    h7.q_2 foregroundUpdater = workerParameters.mForegroundUpdater;
                    UUID id = workerParameters.mId;
                    // The foreground request's result is awaited with get() before the transfer
                    // starts, so its failure surfaces in the catch below.
                    d_2.o((LifecycleJournalParser) foregroundUpdater.a.n, "setForegroundAsync",
                            new CallSession(foregroundUpdater, id, foregroundInfo, applicationContext, 0)).get();
                } catch (Throwable th3) {
                    try {
                        // Failing to enter the foreground is tolerated; the transfer runs anyway.
                        if (!FileTransfer.isForegroundStartError(th3)) {
                            // Any other failure is rethrown into the inner catch and recorded in
                            // error. Leaving the foreground block then skips the transfer
                            // entirely.
                            throw th3;
                        }
                        th3.getMessage();
                    } catch (Throwable rethrown) {
                        error = rethrown;
                        break foreground;
                    }
                }
                try {
                    ExecutorService executorService = FileTransfer.executor;
                    operationDone: {
                        if (operation.equals("upload")) {
                            invalidRange: {
                                SegmentHandler transferCheck;
                                try {
                                    long uploadStartOffset = inputData.getLong("start");
                                    long uploadBytesLength = inputData.getLong("length");
                                    // A negative start or length leaves the invalidRange block and
                                    // fails as invalid_args; zero is accepted for both.
                                    if (uploadStartOffset < 0L || uploadBytesLength < 0L) {
                                        break invalidRange;
                                    }
                                    // The last progress time starts at -1. The throttler gets both
                                    // holders, with a final argument of 0 here and 1 for
                                    // downloads.
                                    LongHolder lastProgressAt = new LongHolder();
                                    lastProgressAt.value = -1L;
                                    LongHolder lastProgressBytes = new LongHolder();
                                    // An empty method falls back to PUT for uploads, as GET does
                                    // for downloads.
                                    String uploadMethod = method.length() == 0 ? "PUT" : method;
                                    File file = new File(filePath);
                                    TransferState state = this.transferController;
                                    FileTransfer.upload(url, uploadMethod, headers, file, uploadStartOffset, uploadBytesLength,
                                            new ProgressThrottler(this, transferId, lastProgressAt, lastProgressBytes, 0), state);
                                    // Rechecked after the upload, so a stop during the transfer
                                    // fails before the blob mapping is saved.
                                    checkTransferActive();
                                    String trimmedTransferId = StringsKt.trim(transferId).toString();
                                    String trimmedBlobId = StringsKt.trim(uploadBlobId).toString();
                                    // The mapping is written only when both ids are non-blank
                                    // after trimming. commit writes synchronously, before the
                                    // finalize step runs.
                                    if (trimmedTransferId.length() != 0 && trimmedBlobId.length() != 0) {
                                        applicationContext.getApplicationContext()
                                                .getSharedPreferences("polymorph_background_file_transfers", 0).edit()
                                                .putString(trimmedTransferId, trimmedBlobId).commit();
                                    }
                                    // Wraps a reference to checkTransferActive for
                                    // sendMediaCompletion to use.
                                    transferCheck = new SegmentHandler(0, this, BackgroundFileTransferWorker.class, "checkTransferActive",
                                            "checkTransferActive()V", 0, 0, 2);
                                } catch (Throwable th4) {
                                    error = th4;
                                    break transfer;
                                }
                                // This call sits outside the inner try but inside the outer one,
                                // so its errors are also mapped after the blocks. str is empty
                                // when no finalize JSON was given.
                                FileTransfer.sendMediaCompletion(str, transferCheck, this.transferController);
                                break operationDone;
                            }
                            return failureResult("invalid_args", null, "Invalid background file upload range.");
                        }
                        // Only "upload" and "download" are accepted; any other value fails without
                        // retry.
                        if (!operation.equals("download")) {
                            return failureResult("invalid_args", null, "Unknown background file transfer operation.");
                        }
                        LongHolder lastProgressAt = new LongHolder();
                        lastProgressAt.value = -1L;
                        LongHolder lastProgressBytes = new LongHolder();
                        String downloadMethod = method.length() == 0 ? "GET" : method;
                        File file = new File(filePath);
                        TransferState state = this.transferController;
                        FileTransfer.download(url, downloadMethod, headers, file,
                                new ProgressThrottler(this, transferId, lastProgressAt, lastProgressBytes, 1), state);
                    }
                    // A final check after either operation means a late stop yields an error
                    // instead of Success.
                    checkTransferActive();
                    return new Success();
                } catch (Throwable th5) {
                    error = th5;
                }
            }
        }
        // A stopped worker returns a plain Failure with no output before the retry check runs, so
        // cancellation is never retried.
        if (isStopped()) {
            return new Failure();
        }
        boolean retryable = FileTransfer.isRetryable(error);
        error.getMessage();
        if (retryable) {
            return new Retry();
        }
        // The code depends on the operation, and httpStatus comes from CodedStateException when
        // present. A null message becomes "Transfer failed.".
        String code = operation.equals("upload") ? "upload_failed" : "download_failed";
        String errorMessage = error.getMessage();
        String message = errorMessage == null ? "Transfer failed." : errorMessage;
        return failureResult(code, error instanceof CodedStateException ? Integer.valueOf(((CodedStateException) error).code) : null, message);
    }

    /**
     * Registers the transfers channel from API 26, then builds an ongoing progress notification
     * for the foreground request.
     */
    public final ForegroundInfo createForegroundInfo() {
        int sdk = Build.VERSION.SDK_INT;
        Context context = this.mAppContext;
        Notification notification;
        if (sdk >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            ChannelRegistrar.ensureRegistered();
            NotificationChannel channel = NotificationChannels.createTransfersChannel();
            NotificationBuilders.configure(channel);
            manager.createNotificationChannel(channel);
            notification = NotificationChannels.createTransfersNotification(context).setSmallIcon(R.drawable.ic_stat_polymorph).setContentTitle("Nimbus")
                    .setContentText("Transferring file").setOngoing(true).setCategory("progress").build();
        } else {
            notification = new Notification.Builder(context).setSmallIcon(R.drawable.ic_stat_polymorph)
                    .setContentTitle("Nimbus").setContentText("Transferring file").setOngoing(true)
                    .setCategory("progress").build();
        }
        // One notification id per work request, kept within a fixed range.
        int notificationId = (mWorkerParams.mId.hashCode() & 0x3ff) + 9441;
        // For the id above, a hash of 0x12345 masks to 0x345, which is 837, giving id 10278; every
        // id lands between 9441 and 10464. From API 29 the third ForegroundInfo argument is 1
        // instead of 0.
        if (sdk >= 29) {
            return new ForegroundInfo(notificationId, notification, 1);
        }
        return new ForegroundInfo(notificationId, notification, 0);
    }

    /**
     * A stop seen by WorkManager is turned into a cancel on the shared state before checkCanceled
     * runs, so the check sees the stop even if onStopped has not been called yet.
     */
    public final void checkTransferActive() {
        boolean stopped = isStopped();
        TransferState state = this.transferController;
        if (stopped) {
            state.cancel();
        }
        state.checkCanceled();
    }
}
