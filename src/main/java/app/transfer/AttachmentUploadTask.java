/*
 * Runs one of two background jobs, picked by which constructor built the task, and posts a boolean
 * outcome to the callback on a main-thread handler. The constructor that takes the Context first
 * selects mode 0, which asks PushNotifier to show a notification from the method call. A failed
 * notification is reported as false. The other constructor selects mode 1, which checks the
 * transfer arguments and runs a multipart upload inside an authorized access handle. Any exception
 * on that path posts an EmptyReplyRunnable instead of a result.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;

import app.reply.EmptyReplyRunnable;
import ie.Callback;
import io.polymorph.polymorph.MessengerUploadWorker;
import je.MethodCall;
import unnamed.MediaCapabilityProvider;
import xe.Failure;
import base.Pair2;

import java.util.concurrent.ConcurrentHashMap;

public final class AttachmentUploadTask implements Runnable {
    public final Context context;
    public final Callback callback;
    public final MethodCall input;
    /**
     * 0 selects the notification path; every other value, and only 1 is ever set, falls to the
     * switch default, which is the upload path.
     */
    public final int mode;

    /**
     * The Context-first argument order is the only thing that tells this constructor apart from
     * the upload one.
     */
    public AttachmentUploadTask(Context earlyContext, MethodCall methodCall, Callback callback) {
        this.mode = 0;
        this.context = earlyContext;
        this.input = methodCall;
        this.callback = callback;
    }

    public AttachmentUploadTask(MethodCall methodCall, Context earlyContext, Callback callback) {
        this.mode = 1;
        this.input = methodCall;
        this.context = earlyContext;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Callback callback = this.callback;
        MethodCall methodCall = this.input;
        switch (mode) {
            // Handles mode 1. Every check below throws, so one catch reports all bad input, handle
            // failures and upload failures the same way.
            default: {
                Context context = this.context;
                Handler handler = TransferScheduler.mainHandler;
                try {
                    // Read only so the worker's shared state is initialized.
                    ConcurrentHashMap activeUploads = MessengerUploadWorker.activeUploads;
                    String transferId = (String) methodCall.argument("transferId");
                    // A null transferId becomes an empty string, so parseNativeKey always gets a
                    // string. A null receipt means the id could not be parsed, and the call fails.
                    Pair2 receipt = ReminderUploadHelpers.parseNativeKey(transferId == null ? "" : transferId);
                    if (receipt == null) {
                        throw new IllegalStateException("Invalid attachment receipt");
                    }
                    // The first half of the receipt both opens the access handle and authorizes
                    // the upload. The second half is passed to the uploader only as its token.
                    String uploadKey = (String) receipt.first;
                    String uploadToken = (String) receipt.second;
                    String outboxId = (String) methodCall.argument("outboxId");
                    if (outboxId == null) {
                        throw new IllegalStateException("Missing outbox");
                    }
                    String attachmentId = (String) methodCall.argument("attachmentId");
                    if (attachmentId == null) {
                        throw new IllegalStateException("Missing attachment");
                    }
                    String blobId = (String) methodCall.argument("blobId");
                    if (blobId == null) {
                        throw new IllegalStateException("Missing blob");
                    }
                    // The handle comes from the session cache keyed by the upload key, and this
                    // method must close it on every path.
                    CloudUploadAccess access = CloudUploadPlugin.sessionHelper.getCache(context).openHandle(uploadKey);
                    boolean uploaded;
                    try {
                        uploaded = (Boolean) access.executeAuthorized(uploadKey, new MediaCapabilityProvider(13),
                                new MultipartPartUploader(context, uploadKey, uploadToken, outboxId, attachmentId, blobId));
                    }
                    catch (Throwable throwable) {
                        // closeFinally closes the handle and, if closing also fails, attaches that
                        // failure as suppressed to the original throwable, which is then rethrown.
                        kotlin.jdk7.AutoCloseableKt.closeFinally(access, throwable);
                        throw throwable;
                    }
                    kotlin.jdk7.AutoCloseableKt.closeFinally(access, null);
                    // The handle is already closed here, so the callback only ever sees a result
                    // after cleanup.
                    handler.post(new ResultPoster((reply.Callback) callback, uploaded, 2));
                    return;
                }
                catch (Exception exception) {
                    // A failed validation, a handle that cannot be opened and an upload error all
                    // end in this same reply.
                    handler.post(new EmptyReplyRunnable((results.Callback) callback, 13));
                    return;
                }
            }
            case 0: {
                Context context = this.context;
                PushNotifier pushNotifier = PushNotifier.INSTANCE;
                Object shown;
                try {
                    // The call is wrapped so that any throwable becomes a Failure value instead of
                    // escaping run.
                    shown = pushNotifier.showFromMethodCall(context, je.o.of(methodCall));
                }
                catch (Throwable throwable) {
                    shown = new Failure(throwable);
                }
                Boolean fallback = Boolean.FALSE;
                // A Failure maps to false, so the callback gets a plain boolean on this path even
                // when showing fails.
                boolean wasShown = (Boolean) (shown instanceof Failure ? fallback : shown);
                // This path posts through PushNotifier's own main handler, not the
                // TransferScheduler handler the upload path uses.
                PushNotifier.mainHandler.post(new ResultPoster((reply.Callback) callback, wasShown, 1));
                return;
            }
        }
    }
}
