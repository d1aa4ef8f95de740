/*
 * Runs one step of an account operation for a call, in one of two modes chosen by the constructor
 * used. Mode 0 ends the queueing span and runs the supplied work inside an "account.work" trace
 * span. It then either chains an AccountFollowUp, when the outcome carries both a step and a
 * continuation, or hands the raw outcome to CallRegistry.finishAccountWork. Mode 1 applies a
 * finished result: it checks the call is still current, calls onResult and answers the reply route
 * with an error or a possibly transformed value. Its finally block then wipes payload bytes, ends
 * its span, invokes done and posts a cleanup task to the main handler.
 */
package app.call2;

import android.os.Handler;

import java.util.Collections;
import java.util.Map;

import app.call.dispatch.CleanupTask;
import app.camera.LazyProvider;
import app.plugin.PluginHandler;
import app.transfer.AccountWorkTask;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import channel.CallRoute;
import core.Failure;
import core.Result;
import journal.JournalEntry;
import media.effect.CallContext;
import util.ArrayUtils;

// kind 0 runs the account work, kind 1 applies its result.
public final class AccountOperation implements Runnable {
    public final int kind;
    public final JournalEntry span;
    public final CallTrace trace;
    public final boolean forced;
    public final ValueSupplier done;
    public final CallSession call;
    public final long generation;
    public final CallRoute reply;
    public final UnaryFunction onResult;
    public final Object value;
    public final UnaryFunction transform;

    /**
     * Work constructor: the work supplier is kept in value and cast back to a ValueSupplier in
     * run.
     */
    public AccountOperation(JournalEntry span, CallTrace trace, boolean forced, ValueSupplier done, CallSession call, long generation, CallRoute reply, UnaryFunction onResult, ValueSupplier work, UnaryFunction transform) {
        this.kind = 0;
        this.span = span;
        this.trace = trace;
        this.forced = forced;
        this.done = done;
        this.call = call;
        this.generation = generation;
        this.reply = reply;
        this.onResult = onResult;
        this.value = work;
        this.transform = transform;
    }

    /**
     * Apply constructor: value holds the finished result, which may be a Failure.
     */
    public AccountOperation(JournalEntry span, CallTrace trace, boolean forced, CallSession call, long generation, CallRoute reply, UnaryFunction onResult, Object value, ValueSupplier done, UnaryFunction transform) {
        this.kind = 1;
        this.span = span;
        this.trace = trace;
        this.forced = forced;
        this.call = call;
        this.generation = generation;
        this.reply = reply;
        this.onResult = onResult;
        this.value = value;
        this.done = done;
        this.transform = transform;
    }

    @Override
    public final void run() {
        ValueSupplier done = this.done;
        Object value = this.value;
        JournalEntry span = this.span;
        switch (this.kind) {
            case 0: {
                ValueSupplier work = (ValueSupplier) value;
                if (span != null) {
                    span.end(0);
                }
                CallTrace trace = this.trace;
                // The work span is opened only when a trace exists, and the null check after the
                // work mirrors that.
                JournalEntry workSpan = trace != null ? trace.begin(0, "account.work") : null;
                boolean forced = this.forced;
                // The task runs through CallContext.traced and its Result is unwrapped, so a
                // Failure passes through as the outcome.
                Object outcome = ((Result) CallContext.traced(trace, new AccountWorkTask(forced, work))).value;
                if (workSpan != null) {
                    workSpan.end(0);
                }
                // A Failure counts as no success, so it never chains a follow-up, while
                // finishAccountWork still receives the original outcome, Failure included.
                Object success = outcome instanceof Failure ? null : outcome;
                AccountOutcome accountOutcome = success instanceof AccountOutcome ? (AccountOutcome) success : null;
                AccountStep step = accountOutcome != null ? accountOutcome.step : null;
                UnaryFunction continuation = accountOutcome != null ? accountOutcome.continuation : null;
                CallSession call = this.call;
                long generation = this.generation;
                CallRoute reply = this.reply;
                UnaryFunction onResult = this.onResult;
                UnaryFunction transform = this.transform;
                // Chaining needs both parts, so an AccountOutcome with a step but no continuation
                // falls through to finishAccountWork.
                if (step != null && continuation != null) {
                    CallContext.traced(trace, new AccountFollowUp(step, continuation, trace, forced, call, generation, reply, onResult, done, transform));
                } else {
                    CallRegistry.finishAccountWork(trace, forced, call, generation, reply, onResult, done, transform, outcome);
                }
                return;
            }
            default: {
                // The main handler is read up front because the finally block posts to it on every
                // exit path.
                Handler handler = CallRegistry.mainHandler;
                if (span != null) {
                    span.end(0);
                }
                CallTrace trace = this.trace;
                JournalEntry applySpan = trace != null ? trace.begin(0, "account.ui_apply") : null;
                // The counter is decremented before any check, so it drops by one whether the
                // result is applied or superseded.
                CallRegistry.pendingAccountOps--;
                boolean forced = this.forced;
                CallSession call = this.call;
                long generation = this.generation;
                CallRoute reply = this.reply;
                try {
                    // Unforced results apply only if this call is still active, its generation
                    // equals the captured one, and it is neither closing nor already
                    // account-ready. For example, a captured generation of 3 against a call now at
                    // 4 gives a superseded error reply. The return still runs the finally block,
                    // so cleanup and done happen anyway.
                    if (!forced && !(CallRegistry.activeCall() == call && call.generation == generation && !call.closing && !call.accountReady)) {
                        if (reply != null) {
                            Map<String, String> details = Collections.singletonMap("reason", "superseded");
                            reply.error("call_account_failed", "CallsV2 account operation was superseded", details);
                        }
                        return;
                    }
                    UnaryFunction onResult = this.onResult;
                    if (onResult != null) {
                        // onResult sees every result, success or failure, before the reply route
                        // is answered.
                        onResult.invoke(new Result(value));
                    }
                    Throwable error = Result.exceptionOf(value);
                    if (error != null) {
                        if (reply != null) {
                            CallRegistry.replyError(reply, error);
                        }
                    } else {
                        // A forced result skipped the check above, so readiness is set here only
                        // if the call is still the active one with the same generation.
                        if (forced && CallRegistry.activeCall() == call && call.generation == generation) {
                            call.accountReady = true;
                            LazyProvider provider = call.cameraProvider;
                            // The provider's cached plugin handler is dropped, with its secondary
                            // link cleared first.
                            PluginHandler pluginHandler = (PluginHandler) provider.value;
                            if (pluginHandler != null) {
                                pluginHandler.secondary = null;
                            }
                            provider.value = null;
                        }
                        if (reply != null) {
                            UnaryFunction transform = this.transform;
                            Object response;
                            // A transform that returns null falls back to the raw value as the
                            // response.
                            if (transform == null || (response = transform.invoke(value)) == null) {
                                response = value;
                            }
                            reply.success(response);
                        }
                    }
                } finally {
                    // Payload bytes are wiped after the reply has used them, on the superseded
                    // path as well.
                    Object success = value instanceof Failure ? null : value;
                    AccountPayload payload = success instanceof AccountPayload ? (AccountPayload) success : null;
                    if (payload != null) {
                        ArrayUtils.wipe(payload.data);
                    }
                    if (applySpan != null) {
                        applySpan.end(0);
                    }
                    if (done != null) {
                        done.invoke();
                    }
                    // Cleanup task 13 is posted for every applied or superseded result, after done
                    // has run.
                    handler.post(new CleanupTask(13));
                }
            }
        }
    }
}
