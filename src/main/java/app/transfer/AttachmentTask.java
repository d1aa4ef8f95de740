/*
 * Dispatches on kind to one of six background jobs, keeping each job's inputs in four untyped
 * slots plus a string payload whose meaning depends on kind. Each typed constructor fixes kind and
 * fills the slots in the layout that run() casts back, so a slot mismatch surfaces only as a
 * ClassCastException when the task runs. Results leave through callbacks, runnables posted to a
 * main handler or executor, live data or a future, never through a return value. Kinds 2 to 4 do
 * validated file or upload work and always reply, turning any thrown error into a failure reply or
 * a fallback value.
 */
package app.transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Trace;
import android.util.AtomicFile;

import app.call2.CallNotifications;
import app.call2.CallProtocol;
import app.call2.CallerPresentation;
import app.call2.TaskRunnable;
import app.reply.EmptyReplyRunnable;
import app.reply.ReplyRunnable;
import blanking.InAppBlankingTask;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import calls.CallStateHolder;
import kotlin.jvm.internal.Intrinsics;
import core.Failure;
import core.Pair2;
import core.Result;
import kotlin.Unit;
import java.util.concurrent.Executor;
import futures.ResultFutureBuilder;
import je.MethodCall;
import io.polymorph.polymorph.MainActivity;
import ie.Callback;
import messaging.MessageChannel;
import operation.OperationFailure;
import operation.OperationStates;
import operation.Tracer;
import proxy.ProxyTask;
import scheduling.WorkScheduler;
import session.CallSession;
import kotlin.text.Charsets;
import transport.CallTransport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/** Runs one of several background tasks: lease checks, share results, attachment uploads, call presentation I/O and traced operations. */
public final class AttachmentTask implements Runnable {
    /**
     * Picks the branch in run(); 0 to 4 have their own cases and every other value, including the
     * 5 set by the tracing constructor, runs the traced-operation default.
     */
    public final int kind;
    public final String payload;
    /**
     * The four slots hold different types per kind, listed at the top of each case in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 3: the plan JSON goes in payload and is checked against transferId and forwardId before
     * being written to the presentation file.
     */
    public AttachmentTask(Context context, String plan, String transferId, String forwardId, ReplyHandler reply) {
        this.kind = 3;
        this.payload = plan;
        this.first = transferId;
        this.second = forwardId;
        this.third = context;
        this.fourth = reply;
    }

    /**
     * Kind 4: payload is handed to the contact-settings parser as its fourth argument, and
     * filePath as its fifth.
     */
    public AttachmentTask(Context context, Pair2 recipient, String plan, String filePath, BinaryFunction token) {
        this.kind = 4;
        this.first = context;
        this.second = recipient;
        this.payload = plan;
        this.third = filePath;
        this.fourth = token;
    }

    /**
     * The caller supplies kind here; kinds 0 and 1 have no dedicated constructor, so this is the
     * only way to build them.
     */
    public AttachmentTask(Object first, Object second, Object third, String payload, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.payload = payload;
        this.fourth = fourth;
    }

    /**
     * Kind 2: release is the hold that run() either frees itself or hands over to the upload
     * observer.
     */
    public AttachmentTask(MethodCall method, Context context, Callback callback, AtomicBoolean release, String transferId) {
        this.kind = 2;
        this.first = method;
        this.second = context;
        this.third = callback;
        this.fourth = release;
        this.payload = transferId;
    }

    /**
     * Kind 5, which run() handles in its default branch.
     */
    public AttachmentTask(Tracer activity, String reason, ValueSupplier manager, androidx.lifecycle.e0_2 resultType, ResultFutureBuilder removedWork) {
        this.kind = 5;
        this.first = activity;
        this.payload = reason;
        this.second = manager;
        this.third = resultType;
        this.fourth = removedWork;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AudioRouteController routeController = (AudioRouteController) first;
                CallStateHolder tables = (CallStateHolder) second;
                CallSession state = (CallSession) third;
                String reason = payload;
                UnaryFunction result = (UnaryFunction) fourth;
                LeaseCheck owned = new LeaseCheck(tables, state, 0);
                boolean available = true;
                try {
                    // Short-circuits, so the route controller is asked only when the lease check
                    // passes; a throw from either call skips the executor step below and
                    // propagates after the finally.
                    if (!(Boolean) owned.invoke() || !(Boolean) routeController.invoke(owned)) {
                        available = false;
                    }
                } finally {
                    // Removes the entry for reason under the table lock even when a check throws,
                    // so a failed check never leaves it registered.
                    synchronized (tables.lock) {
                        tables.remove(reason);
                    }
                }
                ((Executor) tables.executor).execute(new ProxyTask(2, result, owned, available));
                return;
            }
            case 1: {
                MethodCall call = (MethodCall) first;
                Serializable args = (Serializable) second;
                MainActivity activity = (MainActivity) third;
                String value = payload;
                Callback callback = (Callback) fourth;
                // Only a consumeAndroidShare call whose result is TRUE clears share state; any
                // other call just passes the result through.
                if (call.method.equals("consumeAndroidShare") && args.equals(Boolean.TRUE)) {
                    activity.rememberShareId(value);
                    LinkedHashMap<?, ?> item = activity.lastShare;
                    // Clears the cached share only when its "id" matches this one; a null cache
                    // compares null against value and is left untouched.
                    if (Intrinsics.areEqual(item != null ? item.get("id") : null, value)) activity.lastShare = null;
                    activity.clearShareIntent(value);
                }
                // The callback always receives the original args, whether or not share state was
                // cleared.
                callback.success(args);
                return;
            }
            case 2: {
                MethodCall call = (MethodCall) first;
                Context context = (Context) second;
                Callback callback = (Callback) third;
                AtomicBoolean release = (AtomicBoolean) fourth;
                String transferId = payload;
                Handler handler = TransferScheduler.mainHandler;
                // messages records which operation stage was reached, and the catch below builds
                // the error reply from it.
                CallTransport messages = new CallTransport(17);
                // Once the observer has been handed the work, it takes over releasing the hold.
                boolean detached = false;
                try {
                    String planJson = (String) call.argument("plan");
                    if (planJson == null) throw new IllegalStateException("Missing attachment plan");
                    // Caps the plan at 0x20000 (131072) characters before any JSON parsing.
                    if (planJson.length() > 0x20000) throw new IllegalArgumentException("Failed requirement.");
                    MediaUploadLease lease = new MediaUploadLease(new JSONObject(planJson));
                    String leaseId = lease.lease;
                    String owner = lease.mediaId;
                    Object requestedTransferId = call.argument("transferId");
                    // The caller's transferId must equal the key derived from the lease and its
                    // mediaId, so one transfer cannot act on another's plan.
                    if (!Intrinsics.areEqual(requestedTransferId, ReminderUploadHelpers.messengerNativeKey(leaseId, owner))) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    boolean queued = TransferScheduler.restoreAccount(context, lease, true, messages, true);
                    WorkScheduler scheduler = WorkScheduler.getInstance(context);
                    String key = ReminderUploadHelpers.messengerNativeKey(leaseId, owner);
                    // The result of restoreAccount is passed on, so scheduling can depend on
                    // whether the account was queued.
                    UUID requestId = TransferScheduler.scheduleUpload(context, leaseId, owner, messages, queued);
                    // No request id means no work was scheduled: the lease is recorded as "done"
                    // in its upload queue and an empty reply is posted.
                    if (requestId == null) {
                        messages.operation = SyncOperation.RECEIPT_CHECK;
                        MessageChannel writeSafety = new MessageChannel(ReminderUploadHelpers.openUploadQueue(context, leaseId), leaseId, owner);
                        boolean stored = writeSafety.record("done");
                        if (!stored) throw new IllegalStateException("Check failed.");
                        // Returning here still runs the finally, which frees the hold because
                        // detached is still false.
                        handler.post(new EmptyReplyRunnable((results.Callback) callback, 15));
                        return;
                    }
                    messages.operation = SyncOperation.OBSERVE;
                    androidx.lifecycle.d0_2 liveData = scheduler.observeWork(requestId);
                    // Set before posting, so the finally does not free a hold that the observer
                    // task now owns.
                    detached = true;
                    handler.post(new TranscodeTask(context, liveData, callback, key, transferId, release));
                } catch (Exception ex) {
                    // Any failure, including a bad plan or a transferId mismatch, becomes an error
                    // reply posted to the main handler.
                    Map<String, Object> msg = messages.toReply(ex, 0);
                    msg.toString();
                    handler.post(new ReplyRunnable((results.Callback) callback, msg, 4));
                } finally {
                    if (!detached) TransferScheduler.releaseHold(release, context, transferId);
                }
                return;
            }
            case 3: {
                String view = payload;
                String endpoint = (String) first;
                String ref = (String) second;
                Context context = (Context) third;
                ReplyHandler reply = (ReplyHandler) fourth;
                ExecutorService executor = CallNotifications.executor;
                Object applied;
                try {
                    // Validates the plan with the same parser used on reads; if it throws, nothing
                    // is written and the reply reports failure.
                    CallProtocol.parseContactSettings(view, endpoint, ref, null, null);
                    AtomicFile presentationFile = new AtomicFile(new File(context.getNoBackupFilesDir(), "call-v2-presentation.json"));
                    // AtomicFile writes beside the base file; finishWrite commits it, and
                    // failWrite below discards a partial write so the previous file remains
                    // readable.
                    FileOutputStream output = presentationFile.startWrite();
                    try {
                        byte[] bytes = view.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        output.write(bytes);
                        presentationFile.finishWrite(output);
                    } catch (Exception ex) {
                        presentationFile.failWrite(output);
                        throw ex;
                    }
                    applied = Unit.INSTANCE;
                } catch (Throwable error) {
                    applied = new Failure(error);
                }
                // ok is true only when both validation and the write succeeded.
                boolean ok = !(applied instanceof Failure);
                CallNotifications.mainHandler.post(new InAppBlankingTask(reply, ok, 4));
                return;
            }
            case 4: {
                Context context = (Context) first;
                Pair2 recipient = (Pair2) second;
                String token = payload;
                String transferId = (String) third;
                BinaryFunction reply = (BinaryFunction) fourth;
                ExecutorService executor = CallNotifications.executor;
                Object parsed;
                try {
                    AtomicFile presentationFile = new AtomicFile(new File(context.getNoBackupFilesDir(), "call-v2-presentation.json"));
                    long size = presentationFile.getBaseFile().length();
                    // The stored file must be 1 to 1048576 bytes; a missing or empty file reports
                    // length 0 and is rejected.
                    if (1L > size || size >= 1048577L) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    byte[] payload = presentationFile.readFully();
                    payload.getClass();
                    String footprint = new String(payload, Charsets.UTF_8);
                    Object value = CallProtocol.parseContactSettings(footprint, (String) recipient.first, (String) recipient.second, token, transferId);
                    parsed = value;
                } catch (Throwable error) {
                    parsed = new Failure(error);
                }
                // Any read or parse failure falls back to a default presentation built from (null,
                // 31), so a reply is always sent.
                if (Result.errorOf(parsed) != null) parsed = new CallerPresentation(null, 31);
                CallerPresentation presentation = (CallerPresentation) parsed;
                Object decoded;
                try {
                    byte[] image = presentation.payload;
                    Bitmap callback;
                    if (image != null) {
                        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
                        // The first decode reads only the image dimensions without allocating
                        // pixels, so oversized images are refused before the full decode.
                        bounds.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(image, 0, image.length, bounds);
                        // Each side must be 1 to 512 pixels, so a 600x400 image is rejected;
                        // undecodable bytes report -1 and fail the same check.
                        if (1 > bounds.outWidth || bounds.outWidth >= 513 || 1 > bounds.outHeight || bounds.outHeight >= 513) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        callback = BitmapFactory.decodeByteArray(image, 0, image.length);
                    } else {
                        callback = null;
                    }
                    decoded = callback;
                } catch (Throwable error) {
                    decoded = new Failure(error);
                }
                // A bad image drops only the artwork; the presentation is still delivered with a
                // null bitmap.
                Bitmap artwork = decoded instanceof Failure ? null : (Bitmap) decoded;
                CallNotifications.mainHandler.post(new TaskRunnable(reply, presentation, artwork, 2));
                return;
            }
            default: {
                Tracer tracing = (Tracer) first;
                String mode = payload;
                ValueSupplier work = (ValueSupplier) second;
                androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) third;
                ResultFutureBuilder future = (ResultFutureBuilder) fourth;
                tracing.getClass();
                // Read once, so beginSection and endSection stay paired even if the setting
                // changes while the work runs.
                boolean tracingEnabled = com.bumptech.glide.d_2.u();
                try {
                    if (tracingEnabled) {
                        Trace.beginSection(com.bumptech.glide.d_2.C(mode));
                    }
                    try {
                        // On success both the live data and the future get SUCCESS; on any throw
                        // both get the failure, and it is not rethrown.
                        work.invoke();
                        liveData.i(OperationStates.SUCCESS);
                        future.complete(OperationStates.SUCCESS);
                    } catch (Throwable tracedError) {
                        liveData.i(new OperationFailure(tracedError));
                        future.fail(tracedError);
                    }
                } finally {
                    // Closes the section on every path, including when starting the section itself
                    // throws.
                    if (tracingEnabled) {
                        Trace.endSection();
                    }
                }
                return;
            }
        }
    }
}
