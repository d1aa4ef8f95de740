/*
 * Packs up to three untyped arguments and an int kind into one Runnable so a single class can be
 * handed to handlers and executors for many unrelated small jobs. run() switches on kind, casts
 * target, payload and callback to the types that branch expects, and performs the job. Jobs
 * include serving cloud-upload plugin calls, wiping account data, cancelling uploads, and encoder,
 * recorder and audio-stream setup. Some kinds chain into others: 19 posts a kind 20 task to the
 * main handler with its collected failures, and 21 submits a kind 27 task and waits for it. The
 * fields are final, so each instance runs one fixed job.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.metrics.EditingEndedEvent;
import android.media.metrics.EditingSession;
import android.media.metrics.MediaItemInfo;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.util.Range;
import android.util.Size;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.polymorph.polymorph.CloudUploadWorker;
import io.polymorph.polymorph.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import l0.s2_2;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import app.task.c1_2;
import app.task.e_2;
import app.task.g0_2;
import app.task.h0_2;
import app.task.h1_2;
import app.task.m_2;
import app.task.r1_2;
import app.task.t1_2;
import app.task.u0_2;
import app.task.v0_2;
import app.task.x0_2;
import app.task.y1_2;

import app.transfer.CallNotifications;
import app.transfer.CallPresentationHandler;
import app.transfer.CallSpec;
import app.transfer.CloudUploadAccess;
import app.transfer.CloudUploadPlan;
import app.transfer.CloudUploadPlugin;
import app.transfer.FailureReason;
import app.transfer.FileTransfer;
import app.transfer.JournalStore;
import app.transfer.LeaseCheck;
import app.transfer.LeaseStore;
import app.transfer.BlockStateTask;
import app.transfer.ProgressObserver;
import app.transfer.ReminderUploadHelpers;
import app.transfer.ResumableUpload;
import app.transfer.LeaseState;
import app.transfer.SessionHelper;
import app.transfer.ShareException;
import app.transfer.StateUpdate;
import app.transfer.TransferScheduler;
import app.transfer.TransferState;
import app.upload.StateTransition;
import app.media2.MultiHolder;
import app.account.WipeStep;
import callstate.CallStateHolder;
import app.call2.CameraStateChannel;
import app.call2.CallSession;
import app.call2.OutgoingCall;
import app.call2.CallRegistry;
import media.effect.DispatchRunnable;
import app.reply.ReplyRunnable;
import app.reply.EmptyReplyRunnable;

/**
 * A {@link Runnable} holding up to three arguments that runs one of several small tasks,
 * selected by {@link #kind}.
 */
public final class RunnableTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own cases, and any other value falls
     * through to the default branch that updates an outgoing call's video state.
     */
    public final int kind;
    /**
     * The meaning of target, payload and callback depends on kind; each branch casts them to its
     * own types, so a kind paired with the wrong arguments fails with ClassCastException only when
     * run() executes.
     */
    public final Object target;
    public final Object payload;
    public final Object callback;

    /**
     * Fixes kind to 10, the branch that hands an event to a transport backend; the third argument
     * is not stored.
     */
    public RunnableTask(k9.a_2 target, f9.i payload, eb.d_2 ignored, f9.h_2 callback) {
        this.kind = 10;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Serves one plugin call named by call.a and posts its reply on the main handler. Each branch
     * that opens a lease hands the handle to closeFinally with the throwable on failure, or with null
     * on success, before it leaves.
     */
    private void handleUploadRequest() {
        // call.a is compared against method names, call.a(key) reads a named argument, and call.b
        // is read as the raw argument map in the default branch.
        je.o call = (je.o) this.target;
        CloudUploadPlugin plugin = (CloudUploadPlugin) this.payload;
        ie.k_2 result = (ie.k_2) this.callback;
        try {
            // Stays null for calls that produce no result, such as prepareBegin or revoke, so
            // those calls succeed with a null reply.
            Object reply = null;
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 26) {
                // Below API 26 only the checkpoint and revoke calls are served.
                if (!kotlin.collections.SetsKt.setOf(new String[]{"checkpoint", "revoke"}).contains(call.a)) {
                    // This ShareException carries UNAVAILABLE, which the catch below turns into
                    // the code "cloud_upload_unavailable".
                    throw new ShareException(FailureReason.UNAVAILABLE);
                }
                // On these SDKs "revoke" does nothing and replies null, while "checkpoint" reports
                // that the feature is not supported.
                if (call.a.equals("checkpoint")) {
                    reply = Collections.singletonMap("supported", Boolean.FALSE);
                }
            } else {
                Context context = plugin.context;
                if (context == null) {
                    // The Kotlin helper always throws UninitializedPropertyAccessException, so the
                    // next statement is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // The lease store is fetched from the session helper's cache on every call rather
                // than held by this task.
                LeaseStore store = CloudUploadPlugin.sessionHelper.getCache(context);
                switch (call.a) {
                    case "prepareBegin":
                    case "prepareEnd": {
                        // A missing lease raises IllegalStateException; because it is not a
                        // ShareException, the caller receives "cloud_upload_unavailable".
                        String lease = (String) call.a("lease");
                        if (lease == null) {
                            throw new IllegalStateException("Invalid lease");
                        }
                        // The lease is opened and released at once.
                        kotlin.jdk7.AutoCloseableKt.closeFinally(store.openHandle(lease), null);
                        // The hold name is "cloud-prepare-" plus the lease, so lease "L1" gives
                        // "cloud-prepare-L1". Revoke and an account change stop the hold under the
                        // same name.
                        if (call.a.equals("prepareBegin")) {
                            // A false result from starting the hold fails the call before any
                            // reply is produced.
                            if (!ReminderUploadHelpers.startTransferHold(context, "cloud-prepare-".concat(lease))) {
                                throw new IllegalStateException("Check failed.");
                            }
                        } else {
                            ReminderUploadHelpers.stopTransferHold(context, "cloud-prepare-".concat(lease));
                        }
                        break;
                    }
                    case "revoke": {
                        // The lease is read before the state is cleared so that its uploads and
                        // hold can still be found afterwards.
                        String previousLease = store.currentState().lease;
                        // Open handles are closed first, then BlockStateTask runs under the state
                        // store's lock.
                        store.closeOpenHandles();
                        store.stateStore.runLocked(new BlockStateTask(store, 1));
                        if (previousLease != null) {
                            // Cleanup runs in a fixed order. Uploads with the lease prefix are
                            // cancelled, then the thread blocks on get() of the future for the
                            // "messenger-upload-" job, and only then is the prepare hold stopped.
                            ReminderUploadHelpers.cancelUploadsWithPrefix(previousLease);
                            ((p1.l_2) y6.p_2.e(context).a("messenger-upload-".concat(previousLease)).a).get();
                            ReminderUploadHelpers.stopTransferHold(context, "cloud-prepare-".concat(previousLease));
                        }
                        break;
                    }
                    case "checkpoint":
                        // The reply is the status map built from the store's current state,
                        // without opening a handle.
                        reply = SessionHelper.toStatusMap(store.currentState());
                        break;
                    case "diskSpace": {
                        String lease = (String) call.a("lease");
                        if (lease == null) {
                            throw new IllegalStateException("Invalid lease");
                        }
                        // The handle stays open only while free space is read.
                        CloudUploadAccess handle = store.openHandle(lease);
                        try {
                            // The reply is a Long: the available bytes on the filesystem holding
                            // the path that a.a_2.m(context) gives.
                            reply = new StatFs(a.a_2.m(context)).getAvailableBytes();
                        } catch (Throwable t) {
                            // On failure the handle is closed with the throwable, so any close
                            // error is attached to it and the original error is rethrown. On
                            // success the handle is closed with null before the switch is left.
                            kotlin.jdk7.AutoCloseableKt.closeFinally(handle, t);
                            throw t;
                        }
                        kotlin.jdk7.AutoCloseableKt.closeFinally(handle, null);
                        break;
                    }
                    case "resume":
                    case "submit":
                    case "stop":
                    case "pause":
                    case "query": {
                        String lease = (String) call.a("lease");
                        if (lease == null) {
                            throw new IllegalStateException("Invalid lease");
                        }
                        // All five queue operations need both a lease and an operation name;
                        // either one missing fails before a handle is opened.
                        String operation = (String) call.a("operation");
                        if (operation == null) {
                            throw new IllegalStateException("Invalid operation");
                        }
                        CloudUploadAccess handle = store.openHandle(lease);
                        try {
                            // The queue key is created before the journal is built with it. The
                            // journal file lives in the no-backup files directory, so it is not
                            // part of device backups.
                            app.cloud.upload.ServiceAdapter queueKey = new app.cloud.upload.ServiceAdapter(context, "io.polymorph.cloud-upload-queue.v1");
                            queueKey.createKey();
                            Path path = new File(context.getNoBackupFilesDir(), "cloud-upload-queue-v1").toPath();
                            JournalStore journal = new JournalStore(Objects.requireNonNull(path), queueKey);
                            // The upload state is addressed by the lease and operation pair, and
                            // the same pair forms the key into CloudUploadWorker.pendingUploads
                            // below.
                            ResumableUpload upload = new ResumableUpload(journal, lease, operation);
                            CallSpec state;
                            switch (call.a) {
                                case "resume":
                                    // Resume and pause commit without a plan, differing only in
                                    // the StateTransition code, 22 or 23.
                                    state = upload.commit(null, new StateTransition(22));
                                    break;
                                case "pause":
                                    state = upload.commit(null, new StateTransition(23));
                                    break;
                                case "stop": {
                                    // For stop the plan is optional. When present, its UTF-8 bytes
                                    // are parsed and checked before the commit; when absent, null
                                    // is committed as the plan.
                                    String planJson = (String) call.a("plan");
                                    byte[] planBytes;
                                    if (planJson != null) {
                                        planBytes = planJson.getBytes(kotlin.text.Charsets.UTF_8);
                                    } else {
                                        planBytes = null;
                                    }
                                    CloudUploadPlan plan;
                                    if (planBytes != null) {
                                        plan = ReminderUploadHelpers.parseUploadPlan(planBytes);
                                    } else {
                                        plan = null;
                                    }
                                    if (plan != null) {
                                        upload.checkPlan(plan);
                                    }
                                    state = upload.commit(plan, new StateUpdate(plan, upload));
                                    break;
                                }
                                case "submit": {
                                    // Submit is served only while the plugin is attached, and it
                                    // needs a root argument.
                                    if (!plugin.attached) {
                                        throw new IllegalStateException("Check failed.");
                                    }
                                    String root = (String) call.a("root");
                                    if (root == null) {
                                        throw new IllegalStateException("Missing root");
                                    }
                                    Path accounts = new File(a.a_2.m(context), "accounts").toPath();
                                    // The run state stored for the lease is the string built from
                                    // g7.e_2 over the "accounts" directory and the given root.
                                    journal.setRunState(lease, new g7.e_2(accounts, 20, journal).x(root).toString());
                                    byte[] planBytes = ((String) call.a("plan")).getBytes(kotlin.text.Charsets.UTF_8);
                                    // Submit always parses and checks a plan before committing it,
                                    // in contrast to stop's optional plan.
                                    CloudUploadPlan plan = ReminderUploadHelpers.parseUploadPlan(planBytes);
                                    upload.checkPlan(plan);
                                    state = upload.commit(plan, new StateUpdate(upload, plan));
                                    break;
                                }
                                default:
                                    // Query commits nothing and only reads the current state.
                                    state = upload.current();
                                    break;
                            }
                            // Pause and stop also cancel a transfer already running under the key
                            // lease + "/" + operation; for example, lease "L1" and operation "op2"
                            // give "L1/op2".
                            if (kotlin.collections.SetsKt.setOf(new String[]{"pause", "stop"}).contains(call.a)) {
                                TransferState running = (TransferState) CloudUploadWorker.pendingUploads.get(lease + "/" + operation);
                                if (running != null) {
                                    running.cancel();
                                }
                            }
                            // Submit, resume and stop enqueue work. The restart flag is true for
                            // resume and stop and false for submit, and pause enqueues nothing.
                            if (kotlin.collections.SetsKt.setOf(new String[]{"submit", "resume", "stop"}).contains(call.a)) {
                                boolean restart = call.a.equals("resume") || call.a.equals("stop");
                                ReminderUploadHelpers.enqueueCloudUpload(context, lease, operation, restart);
                            }
                            // Every queue operation replies with the upload state built from the
                            // committed or current state.
                            reply = ReminderUploadHelpers.buildUploadState(state);
                        } catch (Throwable t) {
                            kotlin.jdk7.AutoCloseableKt.closeFinally(handle, t);
                            throw t;
                        }
                        kotlin.jdk7.AutoCloseableKt.closeFinally(handle, null);
                        break;
                    }
                    default: {
                        // Any method name not matched above is treated as an account setup
                        // request, and it is served only while the plugin is attached.
                        if (!plugin.attached) {
                            throw new IllegalStateException("Check failed.");
                        }
                        Object arguments = call.b;
                        Map map;
                        if (arguments instanceof Map) {
                            map = (Map) arguments;
                        } else {
                            map = null;
                        }
                        if (map == null) {
                            throw new IllegalStateException("Invalid upload account request");
                        }
                        // The key set must equal these five keys exactly, so an extra or a missing
                        // key fails the requirement.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(map.keySet(),
                                kotlin.collections.SetsKt.setOf(new String[]{"revision", "user_id", "device_id", "origin", "token"}))) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        String token = (String) map.get("token");
                        Charset charset = kotlin.text.Charsets.US_ASCII;
                        // getBytes with US-ASCII replaces unmappable characters with '?'. A token
                        // such as "abé" therefore decodes to "ab?", fails the comparison below,
                        // and is rejected.
                        byte[] tokenBytes = token.getBytes(charset);
                        // The token has to survive a round trip through the charset unchanged.
                        if (!new String(tokenBytes, charset).equals(map.get("token"))) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        try {
                            // The previous lease is read before createLease replaces the state, so
                            // the old lease can be cleaned up afterwards.
                            String previousLease = store.currentState().lease;
                            LeaseState account = store.createLease((String) map.get("revision"),
                                    (String) map.get("user_id"), (String) map.get("device_id"),
                                    (String) map.get("origin"), tokenBytes);
                            if (sdk >= 26) {
                                TransferScheduler.executor.execute(new c6.ContextRunnable(context, 3));
                            }
                            // Cleanup of the old lease, done in the same order as revoke, runs
                            // only when a different lease was in place; re-creating the same lease
                            // leaves its uploads running.
                            if (previousLease != null && !previousLease.equals(account.lease)) {
                                ReminderUploadHelpers.cancelUploadsWithPrefix(previousLease);
                                ((p1.l_2) y6.p_2.e(context).a("messenger-upload-".concat(previousLease)).a).get();
                                ReminderUploadHelpers.stopTransferHold(context, "cloud-prepare-".concat(previousLease));
                            }
                            reply = SessionHelper.toStatusMap(account);
                        } finally {
                            // The raw token bytes are wiped once they have been handed over.
                            Arrays.fill(tokenBytes, 0, tokenBytes.length, (byte) 0);
                        }
                        break;
                    }
                }
            }
            // Successful replies, including null ones, are posted to the main handler rather than
            // delivered on this thread.
            CloudUploadPlugin.mainHandler.post(new ReplyRunnable(result, reply, 2));
        } catch (Exception e) {
            // Only a ShareException carries a reason. CONFLICT maps to "cloud_upload_conflict",
            // BUSY to "cloud_upload_busy", and every other reason or exception type to
            // "cloud_upload_unavailable". Errors are not Exceptions and so are not caught here.
            ShareException failure;
            if (e instanceof ShareException) {
                failure = (ShareException) e;
            } else {
                failure = null;
            }
            FailureReason reason;
            if (failure != null) {
                reason = failure.reason;
            } else {
                reason = null;
            }
            String code;
            if (reason == null) {
                code = "cloud_upload_unavailable";
            } else {
                switch (reason) {
                    case CONFLICT:
                        code = "cloud_upload_conflict";
                        break;
                    case BUSY:
                        code = "cloud_upload_busy";
                        break;
                    default:
                        code = "cloud_upload_unavailable";
                        break;
                }
            }
            // The error is reported before the failure reply is posted.
            ReminderUploadHelpers.reportError(e);
            CloudUploadPlugin.mainHandler.post(new DispatchRunnable(result, 15, code));
        }
    }

    @Override
    public final void run() {
        // Each case casts the three fields to its own types, performs its job, and returns.
        switch (this.kind) {
            case 0: {
                rc.c_2 holder = (rc.c_2) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                m3.r_2 format = (m3.r_2) this.callback;
                ((c1_2) holder.o).a(bitmap, format);
                return;
            }
            case 1: {
                y1_2 transformer = (y1_2) this.target;
                za.j0_2 items = (za.j0_2) this.payload;
                u0_2 exception = (u0_2) this.callback;
                t9.i listener = transformer.e;
                za.f1_2 itemList = items.g();
                android.support.v4.media.session.v_2 overrides = transformer.d;
                String firstOverride = (String) overrides.p;
                String secondOverride = (String) overrides.q_3;
                t1_2 session = (t1_2) listener.o_2;
                v0_2 builder = session.q;
                int errorCode = exception.n;
                // Code 7003 is the only code that can take this path, and only when session.x is 5
                // or 6 or session.f() is true. The branch resets the builder, sets its l to 6 and
                // calls session.i again, returning before any output or metrics are produced.
                if (errorCode == 7003) {
                    int state = session.x;
                    if ((state == 5 || state == 6) || session.f()) {
                        session.t = null;
                        session.s = null;
                        builder.h();
                        builder.l = 6;
                        session.x = 0;
                        m_2 pending = session.u;
                        session.i(pending, new h1_2(Objects.requireNonNull(session.w), session.k, session.p, 0, null), session.p, 0L);
                        return;
                    }
                }
                ((za.j0_2) builder.n).d(itemList);
                if (firstOverride != null) {
                    builder.a = firstOverride;
                }
                if (secondOverride != null) {
                    builder.d = secondOverride;
                }
                builder.q = exception;
                session.g();
                x0_2 output = builder.a();
                // The output and exception are handed on through session.g.e with -1 before the
                // optional metrics step.
                session.g.e(-1, new r1_2(session, output, exception, 0));
                if (session.b()) {
                    e_2 progress = new e_2();
                    // Progress defaults to -1 and is taken from progress.a only when session.e
                    // returns 2. For example, a return of 2 with progress.a of 40 adds 40 to the
                    // event, while any other return adds no progress.
                    int progressValue;
                    if (session.e(progress) == 2) {
                        progressValue = progress.a;
                    } else {
                        progressValue = -1;
                    }
                    h0_2 metrics = session.y;
                    boolean flag = session.f();
                    g0_2 reporter = metrics.e;
                    // The error code is looked up in h0_2.f; a code with no entry is reported as
                    // 1.
                    EditingEndedEvent.Builder eventBuilder = metrics.a(3).setErrorCode(h0_2.f.get(errorCode, 1));
                    if (progressValue != -1) {
                        a1.b_2.j(eventBuilder, progressValue);
                    }
                    metrics.f(eventBuilder, output, flag);
                    ArrayList list = h0_2.c(output.q);
                    for (int i = 0; i < list.size(); i++) {
                        a1.b_2.k(eventBuilder, (MediaItemInfo) list.get(i));
                    }
                    a1.b_2.s(eventBuilder, h0_2.d(output));
                    EditingEndedEvent event = eventBuilder.build();
                    // reporter.o is set once the event is sent, so an ended event is reported at
                    // most once per reporter, and only when an editing session exists.
                    if (!reporter.o) {
                        EditingSession editingSession = reporter.n;
                        if (editingSession != null) {
                            editingSession.reportEditingEndedEvent(event);
                            reporter.o = true;
                        }
                    }
                    // A failure while closing the reporter is logged and not propagated, so the
                    // state reset below still runs.
                    try {
                        s7.a_2.k(reporter);
                    } catch (Exception e) {
                        p3.a_2.s("error while closing the metrics reporter", e);
                    }
                }
                // Both the retry-free success and metrics paths end by resetting x to 0 and
                // clearing s.
                session.x = 0;
                session.s = null;
                return;
            }
            case 2: {
                c1.j0_2 owner = (c1.j0_2) this.target;
                f0.f2_2 request = (f0.f2_2) this.payload;
                s2_2 surfaceRequest = (s2_2) this.callback;
                // The whole configuration is skipped once the request's future is done.
                if (!request.h.o.isDone()) {
                    c1.y0_2 current = owner.g.c0;
                    // States 0, 2 and 4 go on to configure. States 1 and 3 stop early only when
                    // the current session already holds this same request and owner.g.s() is
                    // false. Any other state logs that it is unhandled and returns.
                    int state = f0.w_2.c(current.g);
                    switch (state) {
                        case 0:
                        case 2:
                        case 4:
                            break;
                        case 1:
                        case 3:
                            if (current.f == request && !owner.g.s()) {
                                Objects.toString(owner.g.c0);
                                f0.d_2.G("Recorder");
                                return;
                            }
                            break;
                        default:
                            a4.k_2.k("State ", q.b0_2.v(current.g), " is not handled");
                            return;
                    }
                    c1.l0_2 recorder = owner.g;
                    // A fresh session is built from the recorder's e, d and c fields each time,
                    // and it replaces owner.g.c0 later.
                    c1.y0_2 session = new c1.y0_2(recorder.e, recorder.d, recorder.c);
                    c1.p_2 settings = (c1.p_2) c1.l0_2.o(owner.g.E);
                    f0.g0_2 dynamicRange = request.c;
                    i1.h_2 resolved = i1.f_2.c(settings, owner.g.v, dynamicRange);
                    c1.g1 videoSpec = settings.a;
                    Size resolution = request.b;
                    Range frameRange = request.d;
                    l0.j_2 profile = resolved.b;
                    // When resolved.b is non-null the k.v0_2 supplier is used with it; otherwise
                    // i1.g builds the config without that value. Either way get() produces the
                    // config.
                    j1.d_2 config = (j1.d_2) (profile != null
                            ? new k.v0_2(resolved.a, surfaceRequest, videoSpec, resolution, profile, dynamicRange, frameRange)
                            : new i1.g(resolved.a, surfaceRequest, videoSpec, resolution, dynamicRange, frameRange)).get();
                    boolean defaultDataSpace = owner.g.k0;
                    // The config is rebuilt only when its f equals j1.e_2.d, the quirk is present
                    // and owner.g.k0 is set. The copy keeps every field except j, which ends up as
                    // j1.e_2.f because the later assignment overwrites the copied value.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(config.f, j1.e_2.d)) {
                        MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) h1.a_2.a.b(MediaCodecDefaultDataSpaceQuirk.class);
                        if (defaultDataSpace && quirk != null) {
                            j1.e_2 replacement = j1.e_2.f;
                            j1.c_2 configBuilder = new j1.c_2();
                            configBuilder.a = config.a;
                            configBuilder.b = config.b;
                            configBuilder.h = config.c;
                            configBuilder.i_2 = config.d;
                            configBuilder.c = config.e;
                            configBuilder.j = config.f;
                            configBuilder.d = config.g_2;
                            configBuilder.e = config.h;
                            configBuilder.f = config.i;
                            configBuilder.g = config.j;
                            configBuilder.j = replacement;
                            config = configBuilder.b();
                        }
                    }
                    // The chosen config is stored on the recorder before the session is
                    // configured, whether or not configuration succeeds.
                    owner.g.d0 = config;
                    db.v_2 configured;
                    // configure is allowed only while the session's state ordinal is 0; in any
                    // other state the result is a failed future carrying the
                    // IllegalStateException.
                    if (f0.w_2.c(session.g) != 0) {
                        IllegalStateException error = new IllegalStateException("configure() shouldn't be called in "
                                .concat(q.b0_2.v(session.g)));
                        configured = new q0.i(error, 1);
                    } else {
                        // The session moves to state 2 and records the request before its futures
                        // are created.
                        session.g = 2;
                        session.f = request;
                        session.toString();
                        f0.d_2.G("VideoEncoderSession");
                        // Each completer is linked to its future both ways and stored on the
                        // session. If storing the completer throws, its future is completed with
                        // that exception instead of being left pending.
                        p1.i releasedCompleter = new p1.i();
                        releasedCompleter.c = new p1.o();
                        p1.l_2 released = new p1.l_2(releasedCompleter);
                        releasedCompleter.b = released;
                        releasedCompleter.a = q.b0_2.class;
                        try {
                            session.i = releasedCompleter;
                            releasedCompleter.a = "ReleasedFuture " + session;
                        } catch (Exception e) {
                            released.b(e);
                        }
                        session.h = released;
                        p1.i readyCompleter = new p1.i();
                        readyCompleter.c = new p1.o();
                        p1.l_2 readyToRelease = new p1.l_2(readyCompleter);
                        readyCompleter.b = readyToRelease;
                        readyCompleter.a = q.b0_2.class;
                        try {
                            session.k = readyCompleter;
                            readyCompleter.a = "ReadyToReleaseFuture " + session;
                        } catch (Exception e) {
                            readyToRelease.b(e);
                        }
                        session.j = readyToRelease;
                        // The start future is tracked with a callback on session.b, and the
                        // configured result is derived from that same future.
                        p1.l_2 started = b0.k_2.j(new r1_2(session, request, config, 1));
                        q0.g.a(started, new android.support.v4.media.g(session, 6), session.b);
                        configured = q0.g.e(started);
                    }
                    c1.l0_2 owningRecorder = owner.g;
                    // The new session is installed as c0 before the completion callback is
                    // attached, and that callback runs on the recorder's d executor.
                    owningRecorder.c0 = session;
                    q0.g.a(configured, new app.cloud.upload.ComponentHolder(4, owner, session, false), owningRecorder.d);
                    return;
                }
                // A request whose future is already done leaves the recorder untouched apart from
                // a log tag.
                Objects.toString(owner.g.c0);
                f0.d_2.G("Recorder");
                return;
            }
            case 3: {
                AtomicBoolean cancelled = (AtomicBoolean) this.target;
                core.TokenResult registry = (app.repository.StreamConfig) this.payload;
                app.call.dispatch.StreamCallback listener = (app.call.dispatch.StreamCallback) this.callback;
                // The check's message requires this cancellation to run on the main thread.
                c2.e_2.f("Surface update cancellation should only occur on main thread.", a.a_2.o());
                // The flag is set before the listener is removed from both collections.
                cancelled.set(true);
                ((ArrayList) registry.owner.callbacks).remove(listener);
                registry.pending.remove(listener);
                return;
            }
            case 4: {
                f1.d_2 source = (f1.d_2) this.target;
                Executor executor = (Executor) this.payload;
                g7.c_2 recordingCallback = (g7.c_2) this.callback;
                // The executor and callback are stored only while the state ordinal is 0. States 1
                // and 2 report that registration came too late, and any other state is ignored.
                int state = f0.w_2.c(source.g_2);
                if (state != 0) {
                    if (state == 1 || state == 2) {
                        ob.b_2.g("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    source.j = executor;
                    source.k = recordingCallback;
                }
                return;
            }
            case 5: {
                f1.n_2 source = (f1.n_2) this.target;
                c1.e0_2 streamCallback = (c1.e0_2) this.payload;
                p0.h_2 executor = (p0.h_2) this.callback;
                f1.i stream = source.g;
                // Setting the callback is refused once stream.d is true; stream.a() runs before
                // the new callback and executor are stored.
                c2.e_2.f("AudioStream can not be started when setCallback.", !stream.d.get());
                stream.a();
                stream.h = streamCallback;
                stream.i = executor;
                // On API 29 and up, an existing stream.k is first passed to f7.b_2.o and then
                // reused. A new f1.h_2 is created only when k is null, and k is registered with
                // the new executor.
                if (Build.VERSION.SDK_INT >= 29) {
                    f1.h_2 previous = stream.k;
                    if (previous != null) {
                        f7.b_2.o(stream.a, previous);
                    }
                    if (stream.k == null) {
                        stream.k = new f1.h_2(stream);
                    }
                    f7.b_2.h(stream.a, executor, stream.k);
                }
                return;
            }
            case 6: {
                j1.k_2 encoderCallback = (j1.k_2) this.target;
                String message = (String) this.payload;
                Throwable cause = (Throwable) this.callback;
                // The message and cause are wrapped into one j1.g and passed to the callback's e
                // method.
                encoderCallback.e(new j1.g(message, cause));
                return;
            }
            case 7: {
                j1.x_2 encoder = (j1.x_2) this.target;
                ArrayList pending = (ArrayList) this.payload;
                Runnable next = (Runnable) this.callback;
                // In state 8 the codec is left alone, but next still runs below.
                if (encoder.F != 8) {
                    if (!pending.isEmpty()) {
                        f0.d_2.G(encoder.a);
                    }
                    // Flush-or-stop handling applies only to a j1.w_2 input, with C false and the
                    // crash quirk absent; there s chooses stop over flush, and B is set. In every
                    // other case the codec is stopped and B stays unchanged.
                    if (encoder.f instanceof j1.w_2 && !encoder.C
                            && h1.a_2.a.b(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        boolean stopInstead = encoder.s;
                        String tag = encoder.a;
                        if (stopInstead) {
                            f0.d_2.G(tag);
                            encoder.e.stop();
                        } else {
                            f0.d_2.G(tag);
                            encoder.e.flush();
                        }
                        encoder.B = true;
                    } else {
                        f0.d_2.G(encoder.a);
                        encoder.e.stop();
                    }
                }
                // next runs before the state is read, so the branch below sees any change to F
                // that next makes.
                next.run();
                int state = encoder.F;
                // State 7 calls f(). Every other state calls h() unless B is set, then j(1), then
                // l() for states 5 and 6, and e() only for state 6.
                if (state == 7) {
                    encoder.f();
                } else {
                    if (!encoder.B) {
                        encoder.h();
                    }
                    encoder.j(1);
                    if (state == 5 || state == 6) {
                        encoder.l();
                        if (state == 6) {
                            encoder.e();
                        }
                    }
                }
                return;
            }
            case 8: {
                j1.t_2 source = (j1.t_2) this.target;
                l0.s1_2 observer = (l0.s1_2) this.payload;
                Executor executor = (Executor) this.callback;
                Map observers = source.n;
                // Adding an observer that is already present replaces its executor. The observer
                // is then sent the current state o at once on its executor.
                observers.put(observer, executor);
                e1.c_2 state = source.o;
                executor.execute(new fd.e_2(observer, 14, state));
                return;
            }
            case 9: {
                j1.v_2 input = (j1.v_2) this.target;
                Executor executor = (Executor) this.payload;
                j1.k_2 encoderCallback = (j1.k_2) this.callback;
                j1.x_2 encoder = input.l;
                // The callback is posted only while F is not 8. If the executor rejects the task,
                // the rejection is logged by tag and swallowed.
                if (encoder.F != 8) {
                    try {
                        Objects.requireNonNull(encoderCallback);
                        executor.execute(new j1.u_2(encoderCallback, 1));
                    } catch (RejectedExecutionException e) {
                        f0.d_2.G(encoder.a);
                    }
                }
                return;
            }
            case 10: {
                k9.a_2 scheduler = (k9.a_2) this.target;
                f9.i transportContext = (f9.i) this.payload;
                // The backend is looked up by the transport context's a value.
                String backendName = transportContext.a;
                f9.h_2 event = (f9.h_2) this.callback;
                Logger logger = k9.a_2.f;
                try {
                    g9.e_2 backend = scheduler.c.a(backendName);
                    // An unknown backend only logs a warning; the event is dropped and no
                    // exception escapes.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend decorates the event, and the decorated event is scheduled
                        // through scheduler.e.h.
                        f9.h_2 decorated = ((d9.b_2) backend).a(event);
                        scheduler.e.h(new r1_2(scheduler, transportContext, decorated, 3));
                    }
                } catch (Exception e) {
                    // Any failure during lookup or scheduling is logged with its message only.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 11: {
                Throwable error = (Throwable) this.target;
                l0.a_2 request = (l0.a_2) this.payload;
                List values = (List) this.callback;
                // A non-null error takes precedence, and the values list is then ignored.
                if (error != null) {
                    request.b.onError(error);
                } else {
                    request.b.a(values);
                }
                return;
            }
            case 12: {
                ArrayList cameras = (ArrayList) this.target;
                androidx.lifecycle.f0_2 observer = (androidx.lifecycle.f0_2) this.payload;
                String cameraId = (String) this.callback;
                try {
                    Object match = null;
                    int size = cameras.size();
                    int i = 0;
                    // A linear search keeps the first camera whose f() equals cameraId;
                    // Intrinsics.areEqual also matches when both are null.
                    while (i < size) {
                        Object item = cameras.get(i);
                        i++;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((l0.c0_2) item).f(), cameraId)) {
                            match = item;
                            break;
                        }
                    }
                    l0.c0_2 camera = (l0.c0_2) match;
                    // With no match, or with no live data on the match, the observer is not
                    // attached. An IllegalArgumentException raised during the search or attach is
                    // swallowed.
                    if (camera != null) {
                        androidx.lifecycle.b0_2 liveData = camera.q();
                        if (liveData != null) {
                            liveData.j(observer);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException e) {}
                return;
            }
            case 13: {
                o4.r_2 source = (o4.r_2) this.target;
                o4.i0_2 listener = (o4.i0_2) this.payload;
                m3.h1_2 item = (m3.h1_2) this.callback;
                // source.c must be non-null; otherwise requireNonNull throws before the listener
                // is called.
                listener.a(new o4.k0_2(item, Objects.requireNonNull(source.c)));
                return;
            }
            case 14:
                // Kinds 14 to 17 forward their three arguments straight to static helpers of the
                // Tika parser and the WebRTC renderers.
                ExternalParser.c((ExternalParser) this.target, (InputStream) this.payload, (Metadata) this.callback);
                return;
            case 15:
                EglRenderer.f((EglRenderer) this.target, (CountDownLatch) this.payload, (EglRenderer.FrameListener) this.callback);
                return;
            case 16:
                EglRenderer.b((EglRenderer) this.target, (CountDownLatch) this.payload, (EglRenderer.RenderListener) this.callback);
                return;
            case 17:
                VideoFileRenderer.d((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.payload, (VideoFrame) this.callback);
                return;
            case 18: {
                FirebaseMessagingService service = (FirebaseMessagingService) this.target;
                Intent intent = (Intent) this.payload;
                xa.h_2 completion = (xa.h_2) this.callback;
                // completion.b(null) runs in finally, so the completion is signalled even when
                // handling the intent throws; the exception still propagates afterwards.
                try {
                    service.b(intent);
                } finally {
                    completion.b(null);
                }
                return;
            }
            case 19: {
                MultiHolder wipe = (MultiHolder) this.target;
                Context context = (Context) this.payload;
                ie.k_2 result = (ie.k_2) this.callback;
                // The three wipe steps run in this fixed order on the current thread.
                wipe.runWipeStep("push_bridge", new WipeStep(context, 2));
                wipe.runWipeStep("background_transfers", new WipeStep(context, 3));
                wipe.runWipeStep("call_failures", new WipeStep(context, 4));
                List failures;
                // The failure list is copied while holding the lock on wipe.extra, so the posted
                // task works on a snapshot.
                synchronized ((ArrayList) wipe.extra) {
                    failures = ye.j_2.m0((ArrayList) wipe.extra);
                }
                // Kind 20 receives the failures as target, the result as payload and the context
                // as callback, and it replies on the main handler.
                CallNotifications.mainHandler.post(new RunnableTask(failures, result, context, 20));
                return;
            }
            case 20: {
                List failures = (List) this.target;
                ie.k_2 result = (ie.k_2) this.payload;
                Context context = (Context) this.callback;
                // A failure while cancelling notifications is ignored, so the reply is always
                // sent.
                try {
                    CallNotifications.cancelAllNotifications(context);
                } catch (Throwable e) {}
                // An empty list means every step succeeded; otherwise the list is returned as
                // error details under "account_wipe_failed".
                if (failures.isEmpty()) {
                    result.success(null);
                } else {
                    result.error("account_wipe_failed", "Some native account data could not be removed.", failures);
                }
                return;
            }
            case 21: {
                String uploadId = (String) this.target;
                Context context = (Context) this.payload;
                ie.k_2 result = (ie.k_2) this.callback;
                Handler handler = FileTransfer.mainHandler;
                try {
                    // When the upload id parses into two parts, the attachment upload is cancelled
                    // through kind 27 on the transfer executor, and get() blocks until that
                    // finishes.
                    xe.e_2 parts = ReminderUploadHelpers.parseUploadKey(uploadId);
                    if (parts != null) {
                        String first = (String) parts.n;
                        String second = (String) parts.o;
                        Context applicationContext = context.getApplicationContext();
                        TransferScheduler.executor.submit(new RunnableTask(applicationContext, first, second, 27)).get();
                    }
                    Context applicationContext = context.getApplicationContext();
                    y6.p_2 workManager = y6.p_2.e(applicationContext);
                    ((p1.l_2) workManager.a(ReminderUploadHelpers.uploadWorkName(uploadId)).a).get();
                    UUID workId = (UUID) FileTransfer.activeTransfers.remove(uploadId);
                    if (workId != null) {
                        ((p1.l_2) workManager.b(workId).a).o.get();
                    }
                    // Success posts reply kind 9; any Throwable in the steps above posts kind 10
                    // instead.
                    handler.post(new EmptyReplyRunnable(result, 9));
                } catch (Throwable e) {
                    handler.post(new EmptyReplyRunnable(result, 10));
                }
                return;
            }
            case 22: {
                androidx.lifecycle.b0_2 liveData = (androidx.lifecycle.d0_2) this.target;
                ProgressObserver observer = (ProgressObserver) this.payload;
                CountDownLatch latch = (CountDownLatch) this.callback;
                // The observer is attached before the latch is released, so a thread waiting on
                // the latch proceeds only after registration.
                liveData.f(observer);
                latch.countDown();
                return;
            }
            case 23: {
                CallPresentationHandler presenter = (CallPresentationHandler) this.target;
                CallStateHolder stateHolder = (CallStateHolder) this.payload;
                session.CallSession controller = (session.CallSession) this.callback;
                // The presenter is invoked only when the lease check returns true. The proximity
                // entry is finished under the state holder's lock in every case, even when the
                // check throws.
                LeaseCheck check = new LeaseCheck(stateHolder, controller, 1);
                try {
                    if ((Boolean) check.invoke()) {
                        presenter.invoke(check);
                    }
                } finally {
                    synchronized (stateHolder.lock) {
                        stateHolder.finish("proximity");
                    }
                }
                return;
            }
            case 24:
                handleUploadRequest();
                return;
            case 25: {
                of.a_2 query = (of.a_2) this.target;
                // The reply handler is the d field of the a0.a_2 payload.
                Handler handler = (Handler) ((a0.a_2) this.payload).d;
                ie.k_2 result = (ie.k_2) this.callback;
                try {
                    Object value = query.a();
                    handler.post(new ReplyRunnable(result, value, 3));
                } catch (SecurityException e) {
                    handler.post(new EmptyReplyRunnable(result, 11));
                } catch (Exception e) {
                    handler.post(new EmptyReplyRunnable(result, 12));
                }
                return;
            }
            case 26: {
                MainActivity activity = (MainActivity) this.target;
                String shareKey = (String) this.payload;
                LinkedHashMap share = (LinkedHashMap) this.callback;
                // The key is always removed from the pending set. The share is stored and sent as
                // "shareReceived" only when the key is not already remembered, and sending also
                // needs a channel.
                activity.pendingShareIds.remove(shareKey);
                if (!activity.rememberedShareIds.contains(shareKey)) {
                    activity.lastShare = share;
                    je.r_2 channel = activity.channel;
                    if (channel != null) {
                        channel.a("shareReceived", share, null);
                    }
                }
                return;
            }
            case 27: {
                Context context = (Context) this.target;
                String first = (String) this.payload;
                String second = (String) this.callback;
                // Runs on the transfer executor when submitted by kind 21, with the two parts of
                // the parsed upload key.
                ReminderUploadHelpers.cancelAttachmentUpload(context, first, second);
                return;
            }
            case 28: {
                u3.q0_2 player = (u3.q0_2) this.target;
                za.j0_2 queue = (za.j0_2) this.payload;
                i4.k0_2 readingPeriod = (i4.k0_2) this.callback;
                v3.d_2 collector = player.c;
                za.f1_2 periods = queue.g();
                a0.a_2 tracker = collector.q;
                m3.t0 current = collector.t;
                // b is replaced with the new period list. e and f are updated only when the list
                // is non-empty, so an empty queue keeps the previous e and f.
                tracker.b = za.l0_2.l(periods);
                if (!periods.isEmpty()) {
                    tracker.e = (i4.k0_2) periods.get(0);
                    tracker.f = readingPeriod;
                }
                // d is computed only when it is still null, and it is kept across later updates.
                if ((i4.k0_2) tracker.d == null) {
                    tracker.d = a0.a_2.k(current, (za.l0_2) tracker.b, (i4.k0_2) tracker.e, (m3.x0_2) tracker.a_3);
                }
                // C is always called with the current value of l(), whether or not d was just
                // computed.
                tracker.C(((u3.z_2) current).l());
                return;
            }
            default: {
                CallSession callSession = (CallSession) this.target;
                OutgoingCall negotiation = (OutgoingCall) this.payload;
                CameraStateChannel cameraStateChannel = (CameraStateChannel) this.callback;
                // The camera state is applied only when this session is still the active one, the
                // negotiation is unchanged, and neither of them has been closed, hung up, released
                // or asked to end.
                if (CallRegistry.activeSession == callSession && callSession.negotiation == negotiation
                        && !callSession.closed && !callSession.hungUp && !negotiation.released && !negotiation.endRequested) {
                    negotiation.videoState = cameraStateChannel;
                }
                return;
            }
        }
    }

    /**
     * Takes the three arguments and then the kind; this file uses it for the chained kinds 20 and
     * 27.
     */
    public RunnableTask(Object target, Object payload, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Fixes kind to 6, which wraps the message and cause into an error for the callback; the int
     * argument is not stored.
     */
    public RunnableTask(j1.k_2 target, int ignored, String payload, Throwable callback) {
        this.kind = 6;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }
}
