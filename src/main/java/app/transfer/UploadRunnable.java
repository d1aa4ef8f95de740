/*
 * Runs one of two background jobs, selected by which constructor built the instance. Kind 0 stages
 * a batch of attachment upload plans from a method call. It validates and parses the plans,
 * restores an account for each lease, opens the first lease's account handle, runs the authorized
 * upload dispatch and closes the handle, then posts a success or error reply to the main thread
 * and releases a background hold when asked. Kind 1 finishes a call attempt: it updates
 * CallRegistry counters and session flags and reports a retry outcome to the call's handler.
 */
package app.transfer;

import android.content.Context;
import android.os.Handler;

import io.polymorph.polymorph.BackgroundTransferHoldService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;

import app.call2.CallOutcome;
import app.call2.ResultHandler;

public final class UploadRunnable implements Runnable {
    public final int kind;
    /**
     * Meaning depends on kind. For kind 0 these are the method call, context, tag and callback;
     * for kind 1 they are the outcome, session, active call and accepted holder.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 0 constructor. When releaseHold is set, run releases the hold named by tag after
     * posting either reply, and also when an error escapes.
     */
    public UploadRunnable(je.MethodCall call, Context context, boolean releaseHold, String tag, ie.Callback result) {
        this.kind = 0;
        this.first = call;
        this.second = context;
        this.flag = releaseHold;
        this.third = tag;
        this.fourth = result;
    }

    @Override
    public final void run() {
        try {
            // Counts leases whose restore has finished. It lives outside the try blocks so the
            // failure path can report how far the batch got.
            int processed = 0;
            switch (this.kind) {
                case 0: {
                    je.MethodCall call = (je.MethodCall) this.first;
                    Context context = (Context) this.second;
                    String tag = (String) this.third;
                    ie.Callback result = (ie.Callback) this.fourth;
                    boolean releaseHold = this.flag;
                    Handler handler = TransferScheduler.mainHandler;
                    ke.ProgressTracker tracker = new ke.ProgressTracker(17);
                    // The labelled blocks route the exits. break failed leads to the error reply,
                    // break crashed leads to releasing the hold and rethrowing, and break finished
                    // leads to releasing the hold and returning normally.
                    finished: {
                        Throwable error;
                        crashed: {
                            Exception failure;
                            failed: {
                                ArrayList leases;
                                MediaUploadLease firstLease;
                                Set staged;
                                CloudUploadAccess account;
                                try {
                                    try {
                                        String plans = (String) call.argument("plans");
                                        if (plans == null) {
                                            throw new IllegalStateException("Missing attachment batch");
                                        }
                                        byte[] bytes = plans.getBytes(kotlin.text.Charsets.UTF_8);
                                        // Caps the encoded batch at 4 MiB (4 * 1024 * 1024 bytes)
                                        // before parsing, so oversized input is rejected before a
                                        // JSON tree is built.
                                        if (bytes.length > 4194304) {
                                            throw new IllegalArgumentException("Failed requirement.");
                                        }
                                        JSONArray array = new JSONArray(plans);
                                        int length = array.length();
                                        // Accepts 1 to 32 plans; an empty array, or one with 33 or
                                        // more entries, is rejected.
                                        if (1 > length || length >= 33) {
                                            throw new IllegalArgumentException("Failed requirement.");
                                        }
                                        app.util.range.IntProgression range = n3.IntRangeUtils.until(0, array.length());
                                        leases = new ArrayList<>(ye.Iterables.collectionSizeOrDefault(range, 10));
                                        Iterator iterator = range.iterator();
                                        while (((app.util.range.IntProgressionIterator) iterator).hasNext()) {
                                            int index = ((app.util.range.IntProgressionIterator) iterator).nextInt();
                                            // Builds one lease per plan in array order. An element
                                            // that is not a JSON object makes getJSONObject throw,
                                            // which fails the whole batch before any restore runs.
                                            leases.add(new MediaUploadLease(Objects.requireNonNull(array.getJSONObject(index))));
                                        }
                                        // Only the stageMessengerAttachments method relaxes the
                                        // restore; every other method name restores in strict
                                        // mode.
                                        boolean strict = !call.method.equals("stageMessengerAttachments");
                                        Set knownTypes = MediaUploadLease.ALLOWED_RESERVE_KEYS;
                                        ReminderUploadHelpers.checkLeases(leases);
                                        // The first lease picks the account handle for the whole
                                        // batch. The length check above guarantees the list is
                                        // non-empty.
                                        firstLease = (MediaUploadLease) kotlin.collections.CollectionsKt.first(leases);
                                        staged = new LinkedHashSet<>();
                                        int size = leases.size();
                                        int position = 0;
                                        processed = 0;
                                        while (position < size) {
                                            Object item = leases.get(position);
                                            position++;
                                            MediaUploadLease lease = (MediaUploadLease) item;
                                            // A lease whose restore returns true is recorded by
                                            // mediaId in an insertion-ordered set that drops
                                            // duplicate ids. processed is increased after the call
                                            // returns, so a throw leaves it at the number of
                                            // leases finished before that one.
                                            if (TransferScheduler.restoreAccount(context, lease, false, tracker, strict)) {
                                                staged.add(lease.mediaId);
                                            }
                                            processed++;
                                        }
                                        // The tracker's operation records the current phase, so
                                        // describeFailure can tell a failure while opening the
                                        // account from one during the credential step.
                                        tracker.operation = SyncOperation.ACCOUNT_RESTORE;
                                        account = CloudUploadPlugin.sessionHelper.getCache(context).openHandle(firstLease.lease);
                                    } catch (Exception ex) {
                                        failure = ex;
                                        break failed;
                                    }
                                } catch (Throwable ex) {
                                    error = ex;
                                    break crashed;
                                }
                                // The account is closed on every path, passing along any error
                                try {
                                    tracker.operation = SyncOperation.CREDENTIAL_CHECK;
                                    account.executeAuthorized(firstLease.lease, new unnamed.MediaCapabilityProvider(13), new UploadDispatcher(leases, tracker, context, staged, 0));
                                } catch (Throwable ex) {
                                    try {
                                        throw ex;
                                    } catch (Throwable rethrown) {
                                        try {
                                            try {
                                                // Kotlin's closeFinally closes the account while the
                                                // original error is pending and attaches any close
                                                // failure to it as suppressed, rather than replacing
                                                // it. The original error is then rethrown and sorted
                                                // into the failure or crash path.
                                                kotlin.jdk7.AutoCloseableKt.closeFinally(account, ex);
                                                throw rethrown;
                                            } catch (Exception closeFailure) {
                                                failure = closeFailure;
                                                break failed;
                                            }
                                        } catch (Throwable closeError) {
                                            error = closeError;
                                            break crashed;
                                        }
                                    }
                                }
                                try {
                                    try {
                                        // Normal close with no pending error; a failure thrown by
                                        // close itself still goes to the error reply.
                                        kotlin.jdk7.AutoCloseableKt.closeFinally(account, null);
                                        leases.size();
                                        // The reply is posted through the main-looper handler, so
                                        // the callback runs on the main thread, not on this
                                        // worker.
                                        handler.post(new app.reply.SuccessReply(result, 14));
                                        if (releaseHold) {
                                            break finished;
                                        }
                                        return;
                                    } catch (Exception ex) {
                                        failure = ex;
                                    }
                                } catch (Throwable ex) {
                                    error = ex;
                                    break crashed;
                                }
                            }
                            try {
                                // Builds the error details from the caught exception, the
                                // tracker's last phase and the count of finished leases; the reply
                                // then runs on the main thread.
                                Map details = tracker.describeFailure(failure, processed);
                                details.toString();
                                handler.post(new app.reply.ErrorReply(result, details, 5));
                                if (releaseHold) {
                                    break finished;
                                }
                                return;
                            } catch (Throwable ex) {
                                error = ex;
                            }
                        }
                        // A Throwable that is not an Exception still releases the hold but has no
                        // reply posted; it is rethrown unchanged.
                        if (releaseHold) {
                            LinkedHashSet holds = BackgroundTransferHoldService.activeTransferIds;
                            ReminderUploadHelpers.releaseHold(context, tag);
                        }
                        throw error;
                    }
                    // Reached only through break finished, after either reply has been posted with
                    // releaseHold set.
                    LinkedHashSet holds = BackgroundTransferHoldService.activeTransferIds;
                    ReminderUploadHelpers.releaseHold(context, tag);
                    return;
                }
                default: {
                    Object outcomeResult = this.first;
                    app.call2.CallSession session = (app.call2.CallSession) this.second;
                    calls.ActiveCall task = (calls.ActiveCall) this.third;
                    boolean manual = task.isIncoming;
                    pf.BooleanHolder accepted = (pf.BooleanHolder) this.fourth;
                    app.call2.CallRegistry registry = app.call2.CallRegistry.INSTANCE;
                    // Runs for every outcome, so each finished attempt lowers the active count
                    // once and queues a registry task on the main handler.
                    app.call2.CallRegistry.activeCount--;
                    app.call2.CallRegistry.mainHandler.post(new app.call.dispatch.RegistryTask(14));
                    // awaitingResult is cleared only when clearPending is set and the outcome is
                    // not a failure value.
                    if (this.flag && !(outcomeResult instanceof xe.Failure)) {
                        session.awaitingResult = false;
                    }
                    // The assignment inside the condition copies accepted.value into the session
                    // only when the call is incoming and its session is still current. If the
                    // copied value is false, the session is marked stale, its revision goes up by
                    // one and it is published again.
                    if (manual && app.call2.CallRegistry.current == session && !(session.accepted = accepted.value)) {
                        session.stale = true;
                        session.revision += 1L;
                        app.call2.CallRegistry.publish(session);
                    }
                    // Only the task still registered as active reports an outcome; a task that has
                    // been replaced returns without calling its handler.
                    if (app.call2.CallRegistry.activeCall == task) {
                        app.call2.CallRegistry.activeCall = null;
                        Throwable error = xe.Results.exceptionOrNull(outcomeResult);
                        app.call2.RetryOutcome retry = app.call2.RetryOutcome.RETRY;
                        app.call2.RetryOutcome outcome;
                        // No error with errorCode 0 gives DONE, and no error with any other code
                        // gives RETRY. A TransientCallException or an error classified as RETRY
                        // gives RETRY, and any other error gives BLOCKED. An incoming call that
                        // was not accepted reports RETRY whatever this gives; for example, an
                        // incoming, unaccepted call with errorCode 0 reports RETRY, not DONE.
                        if (error == null) {
                            if (((CallOutcome) outcomeResult).errorCode == 0) {
                                outcome = app.call2.RetryOutcome.DONE;
                            } else {
                                outcome = retry;
                            }
                        } else if (!(error instanceof app.call2.TransientCallException) && app.call2.CallRegistry.classify(error) != app.call2.RecoveryAction.RETRY) {
                            outcome = app.call2.RetryOutcome.BLOCKED;
                        } else {
                            outcome = retry;
                        }
                        ((ResultHandler) task.handler).invoke(!manual || accepted.value ? outcome : retry);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 1 constructor. outcome is a result value that may hold a failure, and accepted is read
     * only when run executes.
     */
    public UploadRunnable(boolean clearPending, Object outcome, app.call2.CallSession session, calls.ActiveCall task, pf.BooleanHolder accepted) {
        this.kind = 1;
        this.flag = clearPending;
        this.first = outcome;
        this.second = session;
        this.third = task;
        this.fourth = accepted;
    }

    /**
     * Same unchecked rethrow as in the other callbacks: any Throwable leaves without wrapping or a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
