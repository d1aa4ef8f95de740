/*
 * Holds up to four untyped arguments plus an integer selector and, when a() is called, runs one of
 * thirteen unrelated operations on them: promoting running work to the foreground, building camera
 * components and the camera pipe, querying calendar instances, answering share method calls,
 * refreshing call status, committing and verifying call registration, sending a prepare frame,
 * dispatching a session drain, starting call audio, and reporting the local description. The
 * fields are set once in a constructor and read only by the case taskId selects. Each case casts
 * the fields back to its own types. Several call operations hold ForegroundCallScope's
 * operationLock permit around native steps and re-read the call status afterwards. Every throwable
 * leaves a() unwrapped through sneakyThrow.
 */
package app.call;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.provider.CalendarContract;

import androidx.work.impl.foreground.SystemForegroundService;

import f0.c0_2;

import io.polymorph.polymorph.MainActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import app.cache.EnumParsers;

import app.calendar.ArgMapper;
import app.calendar.DeviceCalendar;
import app.tasks.Tracker;
import app.core.ShareStore;
import app.lookup.StatusQuery;
import transport.CallTransport;
import callinfo.CallInfo;
import app.call.dispatch.DispatchCallable;
import tracing.CallContext;
import kd.ErrorReplyRunnable;

import app.transfer.AttachmentTask;
import app.transfer.ReminderUploadHelpers;
import app.transfer.Binding;
import app.transfer.ExternalShareHandler;
import app.transfer.CallEventBridge;

import app.call2.CallStoreOperation;
import app.call2.CallAccountAuthority;
import app.cloud.upload.CallConfig;
import app.cloud.upload.AccountSettings;
import app.call2.FrameCodec;
import app.call2.CloseAction;
import app.call2.CallFeedbackAction;
import app.call2.ReleaseAction;
import app.call2.SettingsTask;
import app.call2.MediaLease;
import app.call2.StatsRequestTask;
import app.call2.CallUtilFunctions;
import app.call2.CallAudioSessions;
import app.call2.CallSession;
import app.call2.CallTrace;
import app.call2.CallEventDispatcher;
import app.call2.IncomingCall;
import app.call2.CallRecord;
import app.call2.ProtocolSessionFactory;
import app.call2.CallFlags;
import app.call2.VoiceProgress;
import app.call2.DirectoryClient;
import app.call2.RegistrationCallable;
import app.call2.PendingTask;
import app.call2.CallDeliveryProgress;
import app.call2.CallProtocol;
import app.call2.CallV2Session;
import app.call2.ExchangeReceiver;
import app.call2.ReceiveConfig;
import app.call2.RtcWorkHandle;
import app.call2.CallRegistry;
import app.call2.NativeCall;
import app.call2.SessionSetupTask;
import app.call2.NativeCallStatus;
import app.call2.BindingState;
import app.call2.CallV2Handle;
import app.call2.CallReplayCancelledException;
import app.call2.ForegroundCallScope;
import app.call2.CallStatusException;
import app.call2.CallAudioController;
import app.call2.CallAudioLease;
import app.call2.CallManager;
import app.call2.BackgroundCall;
import app.call2.IncomingOffer;
import app.call2.SecureBytes;
import app.call2.CallRtcOwner;
import app.call2.CameraStateChannel;
import app.call2.CallOutcome;
import app.call2.CallConnectStep;

import camera.session.CleanupTicketHolder;
import camera.session.ResultSink;

import y.w_2;
import y.x_2;
import y.y_2;

import y6.a0_2;

/**
 * Implements of.a_2 through its a() method; case 6 also uses another of.a_2 as the continuation it
 * calls.
 */
public final class CallTask implements of.a_2 {
   // Selects which operation a() runs.
   public final int taskId;
    /**
     * The four slots are untyped and their meaning depends on taskId. Every case reads all four
     * and casts them back, so a constructor call must pair an id with arguments of the types that
     * case expects, or a() fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

   /**
    * Fixes taskId at 6: a() may dispatch an expiry event for the call record and then calls
    * fourth's a().
    */
   public CallTask(pf.n_2 second, CallRecord third, Context first, of.a_2 fourth) {
this.taskId = 6;
      this.second = second;
      this.third = third;
      this.first = first;
      this.fourth = fourth;
   }

   /**
    * Fixes taskId at 1, the camera component build; each argument lands in the field of the same
    * name.
    */
   public CallTask(Context first, l0.f_2 second,
                   j1.c_2 third, g7.e_2 fourth) {
this.taskId = 1;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Takes an explicit id. The Context passed second is stored in first, so callers list arguments
    * in the order second, first, third, fourth.
    */
   public CallTask(Object second, Context first,
                   Object third, Object fourth, int taskId) {
      this.taskId = taskId;
      this.second = second;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
   }

    /**
     * Takes an explicit id with all slots untyped; the argument for first comes last, after
     * second, third and fourth, unlike the Context-taking constructor above.
     */
    public CallTask(Object second, Object third,
                    Object fourth, Object first, int taskId) {
        this.taskId = taskId;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
    }

    /**
     * Run by case 7. It checks the call and scope, optionally confirms the account token and
     * resolves the user key, then activates the store, opens the native registration and runs
     * RegistrationCallable through runExclusive. It returns the resulting CallOutcome. When the
     * scope flags, active session or token check fail, it calls vc.a_2.e or ob.b_2.j with a
     * message and returns null if that call returns.
     */
    private final Object commitSession() throws CallReplayCancelledException {
        CallInfo callInfo = (CallInfo) this.second;
        ForegroundCallScope scope = (ForegroundCallScope) this.third;
        String accountId = (String) this.fourth;
        CleanupTicketHolder holder = (CleanupTicketHolder) this.first;
        // The same activity and scope checks recur after each native step below, so the state is
        // validated again before the next step runs.
        callInfo.ensureActive();
        scope.checkOpen();
        scope.checkReady();
        // Both flags must be set; otherwise the commit goes to the check-failed path without
        // touching the store.
        if (scope.synchronizedFlag && scope.scopeRegistered) {
            ShareStore store = scope.activeSession;
            if (store != null) {
                // A null account id skips account confirmation: the pending operation token is
                // cleared and no key is resolved.
                if (accountId == null) {
                    scope.operationToken = null;
                } else {
                    CleanupTicketHolder.validate(accountId);
                    // The account id must equal the token recorded on the scope; a different
                    // account ends the commit here, before any key resolution.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(scope.operationToken, accountId)) {
                        vc.a_2.e("Check failed.");
                        return null;
                    }
                    DirectoryClient client = (DirectoryClient) holder.client;
                    NativeCall nativeCall = scope.nativeCall();
                    AccountSettings settings = (AccountSettings) store.holder;
                    byte[] keyBytes = (byte[]) holder.keyBytes;
                    // getClass() on a null array throws NullPointerException, so CallConfig is
                    // never built from missing key bytes.
                    keyBytes.getClass();
                    CallConfig config = new CallConfig(settings, keyBytes);
                    CallAccountAuthority registration = scope.cryptoSession;
                    // Key resolution gets the epoch token the registration authority holds at this
                    // moment, along with the store and account id.
                    client.resolveUserKey(nativeCall, config, registration, store, registration.getEpochToken(), accountId);
                }
                callInfo.ensureActive();
                // From this point the store is active, so a failure in the try block below goes
                // through the catch block that requests close_store.
                scope.activate(store);
                CallOutcome outcome;
                try {
                    CallV2Handle handle;
                    // The handle is read under stateLock, so a concurrent write to
                    // scope.registration is not seen half-done; a null handle fails with
                    // IllegalArgumentException.
                    synchronized (scope.stateLock) {
                        handle = scope.registration;
                        if (handle == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                    }
                    // The release action is added before the native open, so it is already
                    // attached to callInfo when finally calls finish(), on success and on failure
                    // alike.
                    callInfo.addCleanup(new ReleaseAction(handle, 0));
                    scope.nativeCall().openRegistered(scope.cryptoSession, store);
                    callInfo.ensureActive();
                    scope.checkOpen();
                    scope.checkReady();
                    NativeCall nativeCall = scope.nativeCall();
                    CallAccountAuthority registration = scope.cryptoSession;
                    registration.getClass();
                    // The registration result comes from runExclusive and is cast to CallOutcome;
                    // that value is what the method returns.
                    outcome = (CallOutcome) nativeCall.runExclusive(new RegistrationCallable(registration, store, nativeCall, 1));
                    callInfo.ensureActive();
                    scope.checkOpen();
                    // The counter is switched off here on success and again in the catch block on
                    // failure, so both exits leave it disabled.
                    scope.setCounterEnabled(false);
                    scope.checkOpen();
                } catch (Exception e) {
                    // Best effort: close the native store before rethrowing.
                    try {
                        scope.setCounterEnabled(false);
                        NativeCall nativeCall = scope.nativeCall();
                        // The close request is a JSON object with op close_store sent through
                        // request(). Any error from it is swallowed so that the original exception
                        // e is the one rethrown.
                        JSONObject object = new JSONObject().put("op", "close_store");
                        object.getClass();
                        nativeCall.request(object);
                    } catch (Exception ignored) {}
                    throw e;
                } finally {
                    // finish() runs after both the success path and the rethrow, even when the
                    // close_store cleanup itself failed.
                    callInfo.finish();
                }
                return outcome;
            }
            ob.b_2.j("Required value was null.");
        } else {
            vc.a_2.e("Check failed.");
        }
        return null;
    }

    /**
     * Dispatches on taskId. Cases 6, 9 and the default break out of the switch and return
     * kotlin.Unit; the other cases return their own value. Any Throwable, checked or not, is
     * rethrown unchanged through sneakyThrow, so callers of of.a_2.a() can receive checked
     * exceptions, such as the one commitSession declares, that a() itself does not declare.
     */
    @Override
    public final Object a() {
        try {
            int taskId = this.taskId;
            boolean fallback = false;
            Object value = null;
            switch (taskId) {
                case 0:
                    {
                        // Moves a running worker into the foreground.
                        h7.q_2 updater = (h7.q_2) second;
                        UUID id = (UUID) third;
                        x6.l_2 foregroundInfo = (x6.l_2) fourth;
                        Context context = (Context) first;
                        String workSpecId = id.toString();
                        // The work spec is looked up by the UUID's string form. The foreground
                        // move happens only when the spec exists and the check on its state field
                        // b returns false; otherwise the message branch at the end runs.
                        g7.q_2 workSpec = updater.c.j(workSpecId);
                        if (workSpec != null && !s7.a_2.a(workSpec.b)) {
                            y6.e_2 processor = updater.b;
                            // processor.k guards g and f: the wrapper is removed from g and put
                            // into f inside the same block, so no other thread holding k sees it
                            // in both or in neither.
                            synchronized (processor.k) {
                                x6.j_2.b().getClass();
                                a0_2 wrapper = (a0_2) processor.g.remove(workSpecId);
                                // With no wrapper the processor is not moving this work, and only
                                // the notify intent below is sent.
                                if (wrapper != null) {
                                    // The lock from h7.m_2.a is created and acquired only once,
                                    // for the first work moved, and kept in processor.a_3 for
                                    // later calls.
                                    if (processor.a_3 == null) {
                                        (processor.a_3 = h7.m_2.a(processor.b, "ProcessorForegroundLck")).acquire();
                                    }
                                    processor.f.put(workSpecId, wrapper);
                                    Intent intent = f7.a_2.a(processor.b, b0.k_2.g(wrapper.a), foregroundInfo);
                                    Context processorContext = processor.b;
                                    // The start path depends on the SDK level: from API 26 the
                                    // intent goes through r1.h_2.r, below that through a plain
                                    // startService.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        r1.h_2.r(processorContext, intent);
                                    } else {
                                        processorContext.startService(intent);
                                    }
                                }
                            }
                            // The notify intent is sent whenever the spec passed the check, even
                            // when no wrapper was found above. It carries the notification id,
                            // service type, notification, and the spec's id and generation from
                            // b0.k_2.g.
                            g7.j_2 generationalId = b0.k_2.g(workSpec);
                            int foregroundState = f7.a_2.w;
                            Intent intent = new Intent(context, SystemForegroundService.class);
                            intent.setAction("ACTION_NOTIFY");
                            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a);
                            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b);
                            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c);
                            intent.putExtra("KEY_WORKSPEC_ID", generationalId.a);
                            intent.putExtra("KEY_GENERATION", generationalId.b);
                            context.startService(intent);
                        } else {
                            // Reached when the spec is missing or fails the state check; the
                            // message is handed to vc.a_2.e and null is returned if that call
                            // returns.
                            vc.a_2.e("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        return null;
                    }
                case 1:
                    {
                        // Builds a component inside the trace section
                        // CameraFactoryAdapter#appComponent. It combines the context, executors
                        // and config with the camera pipe, camera id source and coordinator held
                        // by components.
                        Context context = (Context) first;
                        l0.f_2 executors = (l0.f_2) second;
                        j1.c_2 components = (j1.c_2) third;
                        g7.e_2 config = (g7.e_2) fourth;
                        Trace.beginSection("CameraFactoryAdapter#appComponent");
                        long startNanos = SystemClock.elapsedRealtimeNanos();
                        // Kotlin's Lazy computes its value on first access and returns the same
                        // instance afterwards, so every component built here shares one camera
                        // pipe.
                        x_2 cameraPipe = (x_2) ((kotlin.Lazy) components.a).getValue();
                        q.d_2 cameraIdSource = (q.d_2) components.e;
                        c0_2 coordinator = (c0_2) components.d;
                        // The getClass() calls act as null checks: a null pipe, config or id
                        // source throws NullPointerException before the builder is filled.
                        cameraPipe.getClass();
                        config.getClass();
                        cameraIdSource.getClass();
                        a0.a_2 builder = new a0.a_2();
                        builder.a_3 = context;
                        builder.b = executors;
                        builder.c = cameraPipe;
                        builder.d = config;
                        builder.e = cameraIdSource;
                        builder.f = coordinator;
                        u.a_2 component = new u.a_2(builder);
                        // When the CXCP check passes, the elapsed time is formatted in
                        // milliseconds; 2,500,000 ns divided by 1E06 gives 2.5, written with %.3f
                        // as 2.500 ms.
                        if (f0.d_2.o("CXCP")) {
                            String.format(null, "%.3f ms",
                                    Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos()
                                    - startNanos) / 1E06)}, 1));
                        }
                        Trace.endSection();
                        return component;
                    }
                case 2:
                    {
                        // Creates the camera pipe. It combines the context from o0.f_2.a, a
                        // dispatcher over executors.a, and a config made from factory.a's fields o
                        // and p plus the given config.
                        q.e_2 factory = (q.e_2) second;
                        Context context = (Context) first;
                        l0.f_2 executors = (l0.f_2) third;
                        b0.f_2 config = (b0.f_2) fourth;
                        x_2 cameraPipe;
                        try {
                            Trace.beginSection("Create CameraPipe");
                            long startNanos = SystemClock.elapsedRealtimeNanos();
                            // getClass() on the derived context rejects null with
                            // NullPointerException before any pipe piece is built.
                            Context appContext = o0.f_2.a(context);
                            appContext.getClass();
                            Executor executor = executors.a;
                            p0.h_2 dispatcher = new p0.h_2(executor);
                            // The thread holder w_2 wraps the dispatcher; the value 119 is passed
                            // through as given.
                            w_2 threads = new w_2(dispatcher, 119);
                            g7.e_2 pipeConfig = factory.a;
                            v.i cameraManager = (v.i) pipeConfig.o;
                            g7.c_2 cameraDevices = (g7.c_2) pipeConfig.p;
                            y.t_2 cameraConfig = new y.t_2(cameraManager, cameraDevices, config);
                            cameraPipe = y_2.a(new y.u_2(appContext, threads, cameraConfig));
                            if (f0.d_2.o("CXCP")) {
                                String.format(null, "%.3f ms",
                                        Arrays.copyOf(new Object[]{Double.valueOf((SystemClock.elapsedRealtimeNanos()
                                        - startNanos) / 1E06)}, 1));
                            }
                        } finally {
                            // endSection sits in finally, so the trace section is closed even when
                            // pipe creation throws.
                            Trace.endSection();
                        }
                        return cameraPipe;
                    }
                case 3:
                    {
                        // Reads calendar instances in a time range for the given calendars.
                        DeviceCalendar host = (DeviceCalendar) second;
                        // begin and end are unboxed from Long, so a null bound throws
                        // NullPointerException before any query.
                        Long startMillis = (Long) third;
                        Long endMillis = (Long) fourth;
                        ArrayList calendarIds = (ArrayList) first;
                        long begin = startMillis;
                        long end = endMillis;
                        ArrayList ids = new ArrayList<>();
                        int size = calendarIds.size();
                        int index = 0;
                        while (index < size) {
                            Object item = calendarIds.get(index);
                            index++;
                            // When wf.n_2.K yields a Long, the id is rebuilt from that number with
                            // String.valueOf, so the query uses the number's plain decimal form. A
                            // null result drops the entry.
                            Long parsed = wf.n_2.K(wf.g.n0((String) item).toString());
                            String id;
                            if (parsed != null) {
                                id = String.valueOf(parsed.longValue());
                            } else {
                                id = null;
                            }
                            if (id != null) {
                                ids.add(id);
                            }
                        }
                        // The cleaned ids pass through three ye.j_2 helpers before use, the last
                        // one given a limit argument of 200.
                        List selectedIds = ye.j_2.i0(ye.j_2.m0(ye.j_2.q0(ids)), 200);
                        xe.e_2 selection;
                        // With no usable ids no selection is built, and the provider is never
                        // queried.
                        if (selectedIds.isEmpty()) {
                            selection = null;
                        } else {
                            // The where clause builds the IN list from the selected ids via
                            // ArgMapper(27) and keeps rows whose eventStatus is null or not 2. The
                            // explicit IS NULL is needed because in SQL a NULL status compared
                            // with != 2 is not true, which would drop the row.
                            String where = EnumParsers.concatThreeStrings("calendar_id IN (", ye.j_2.a0(selectedIds, ",", null, null, new ArgMapper(27), 30),
                                    ") AND (eventStatus IS NULL OR eventStatus != 2)");
                            // The same ids are passed as selection arguments, in the order of
                            // selectedIds.
                            Object[] args = selectedIds.toArray(new String[0]);
                            selection = new xe.e_2(where, args);
                        }
                        Object rows;
                        if (selection == null) {
                            rows = ye.r_2.n;
                        } else {
                            // Instances queries take the time window as two path segments, begin
                            // then end, appended to CONTENT_URI.
                            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
                            ContentUris.appendId(builder, begin);
                            ContentUris.appendId(builder, end);
                            Uri uri = builder.build();
                            // The projection order fixes the column indexes read below, from 0 for
                            // event_id to 11 for original_id.
                            String[] projection = {"event_id", "calendar_id", "begin", "end", "allDay", "title",
                                    "eventLocation", "description", "uid2445", "rrule", "rdate", "original_id"};
                            ArrayList events = new ArrayList<>();
                            Cursor cursor = ((Activity) host.activity).getContentResolver()
                                    .query(uri, projection, (String) selection.n, (String[]) selection.o, "begin ASC");
                            // A null cursor leaves events empty, and that empty list is returned.
                            if (cursor != null) {
                                try {
                                    // The size check stops reading once 3000 events are collected,
                                    // even when more rows remain.
                                    while (cursor.moveToNext() && events.size() < 3000) {
                                        long eventId = cursor.getLong(0);
                                        long calendarId = cursor.getLong(1);
                                        long eventBegin = cursor.getLong(2);
                                        // A null end stays a null Long rather than becoming 0.
                                        Long eventEnd = cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3));
                                        // allDay is true only for a non-null, non-zero value.
                                        boolean allDay = !cursor.isNull(4) && cursor.getInt(4) != 0;
                                        String title = a0.a_2.r(cursor, 5);
                                        String location = a0.a_2.r(cursor, 6);
                                        String description = a0.a_2.r(cursor, 7);
                                        String uid = a0.a_2.r(cursor, 8);
                                        String rrule = a0.a_2.r(cursor, 9);
                                        boolean recurring;
                                        // An instance counts as recurring when it has an rrule, or
                                        // else an rdate, or else a non-null original_id. The rrule
                                        // and rdate tests treat null and strings passing the
                                        // wf.g.Z check as absent.
                                        if (rrule == null || wf.g.Z(rrule)) {
                                            String rdate = a0.a_2.r(cursor, 10);
                                            if ((rdate == null || wf.g.Z(rdate)) && cursor.isNull(11)) {
                                                recurring = false;
                                            } else {
                                                recurring = true;
                                            }
                                        } else {
                                            recurring = true;
                                        }
                                        String string;
                                        Long originalId;
                                        String trimmed;
                                        // original_id is read as a string and converted through
                                        // wf.g.n0 and wf.n_2.K; a null column gives a null
                                        // originalId.
                                        if (!cursor.isNull(11) && (string = cursor.getString(11)) != null
                                                && (trimmed = wf.g.n0(string).toString()) != null) {
                                            originalId = wf.n_2.K(trimmed);
                                        } else {
                                            originalId = null;
                                        }
                                        events.add(bridge.CallTelemetry.eventMap(eventId, calendarId, eventBegin, eventEnd, allDay, title, location, description, uid, recurring, originalId));
                                    }
                                } catch (Throwable e) {
                                    try {
                                        throw e;
                                    } finally {
                                        ba.d_2.f(cursor, e);
                                    }
                                }
                                cursor.close();
                            }
                            rows = events;
                        }
                        return rows;
                    }
                case 4:
                    {
                        // Handles the share method calls and replies on the UI thread.
                        je.o call = (je.o) second;
                        MainActivity activity = (MainActivity) third;
                        String shareId = (String) fourth;
                        ie.k_2 result = (ie.k_2) first;
                        int requestCode = MainActivity.DEFAULT_STATE;
                        posted: {
                            Exception error;
                            failed: {
                                Object reply;
                                Handler handler;
                                try {
                                    String method = call.a;
                                    // The method name is first narrowed by hashCode and then
                                    // confirmed with equals. Names that match no branch, including
                                    // any hash collision, fall through to respond with the cancel
                                    // flag.
                                    int hashCode = method.hashCode();
                                    if (hashCode != -2129311789) {
                                        if (hashCode != 240751576) {
                                            if (hashCode == 2126258205 && method.equals("acknowledgeAndroidShareTarget")) {
                                                ExternalShareHandler handlerInstance = ExternalShareHandler.INSTANCE;
                                                String conversationId = (String) call.a("conversationId");
                                                // A missing conversationId is passed on as an empty
                                                // string.
                                                if (conversationId == null) {
                                                    conversationId = "";
                                                }
                                                // The store update is synchronized on the shared
                                                // ExternalShareHandler instance, so it cannot
                                                // interleave with other code that locks that
                                                // instance.
                                                synchronized (handlerInstance) {
                                                    activity.getClass();
                                                    ShareStore store = ExternalShareHandler.storeFor(activity);
                                                    Binding binding = ExternalShareHandler.bindingFor(activity);
                                                    // Without a binding for the activity the call fails
                                                    // with a sign-in message, which ends up in the error
                                                    // reply posted below.
                                                    if (binding == null) {
                                                        throw new IllegalStateException("Sign in before continuing.");
                                                    }
                                                    store.acknowledgeTarget(shareId, conversationId, binding);
                                                }
                                                reply = Boolean.TRUE;
                                            } else {
                                                // respond receives true only when the cancel
                                                // argument is Boolean.TRUE; a missing argument or
                                                // any other value gives false.
                                                reply = ExternalShareHandler.INSTANCE.respond(activity, shareId, kotlin.jvm.internal.Intrinsics.areEqual(call.a("cancel"), Boolean.TRUE));
                                            }
                                        } else if (method.equals("acceptAndroidShare")) {
                                            ExternalShareHandler handlerInstance = ExternalShareHandler.INSTANCE;
                                            String destination = (String) call.a("destination");
                                            // Missing string arguments become empty strings and a
                                            // missing conversation list becomes ye.r_2.n, so
                                            // accept never sees those as null. text is the only
                                            // argument that may be passed on as null.
                                            String destinationOrEmpty = destination == null ? "" : destination;
                                            List conversationIds = (List) call.a("conversationIds");
                                            List conversationIdsOrEmpty = conversationIds == null ? ye.r_2.n : conversationIds;
                                            String userId = (String) call.a("userId");
                                            String userIdOrEmpty = userId == null ? "" : userId;
                                            String deviceId = (String) call.a("deviceId");
                                            String deviceIdOrEmpty = deviceId == null ? "" : deviceId;
                                            String text = (String) call.a("text");
                                            Iterable removedFiles = (List) call.a("removedFiles");
                                            if (removedFiles == null) {
                                                removedFiles = ye.r_2.n;
                                            }
                                            // removedFiles may hold any Number type. Each one is
                                            // narrowed with intValue, so 2 as a Long and 2.0 as a
                                            // Double both become index 2.
                                            int capacity = ye.l_2.J(removedFiles, 10);
                                            ArrayList removedIndexes = new ArrayList<>(capacity);
                                            for (Number number : (Iterable<Number>) removedFiles) {
                                                removedIndexes.add(Integer.valueOf(number.intValue()));
                                            }
                                            reply = handlerInstance.accept(activity, shareId, destinationOrEmpty, conversationIdsOrEmpty, userIdOrEmpty, deviceIdOrEmpty, text, removedIndexes);
                                        } else {
                                            reply = ExternalShareHandler.INSTANCE.respond(activity, shareId, kotlin.jvm.internal.Intrinsics.areEqual(call.a("cancel"), Boolean.TRUE));
                                        }
                                    } else if (method.equals("setAndroidShareNeedsAttention")) {
                                        ExternalShareHandler handlerInstance = ExternalShareHandler.INSTANCE;
                                        Object failedArg = call.a("failed");
                                        Boolean yes = Boolean.TRUE;
                                        // failed counts as true only when it is exactly
                                        // Boolean.TRUE. Once the call returns, the reply is true
                                        // regardless of that flag.
                                        handlerInstance.setNeedsAttention(activity, shareId, kotlin.jvm.internal.Intrinsics.areEqual(failedArg, yes));
                                        reply = yes;
                                    } else {
                                        reply = ExternalShareHandler.INSTANCE.respond(activity, shareId, kotlin.jvm.internal.Intrinsics.areEqual(call.a("cancel"), Boolean.TRUE));
                                    }
                                    // The handler is read inside the try, so a failure anywhere in
                                    // the handling above skips the success post and goes to the
                                    // error post.
                                    handler = activity.uiHandler;
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                                try {
                                    // The success post hands the call, reply, activity, share id
                                    // and result to AttachmentTask. If posting itself throws, the
                                    // error reply is posted instead.
                                    handler.post(new AttachmentTask(call, reply, activity, shareId, result, 1));
                                    break posted;
                                } catch (Exception e) {
                                    error = e;
                                }
                            }
                            // Reached by the labeled break from either failure. After a successful
                            // post, break posted skips this line, so only one of the two runnables
                            // is posted.
                            activity.uiHandler.post(new ErrorReplyRunnable(result, error, 3));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 5:
                    {
                        // Refreshes the call status and advances admission or delivery.
                        CallSession sessions = (CallSession) second;
                        IncomingOffer offer = (IncomingOffer) third;
                        IncomingCall dispatcher = (IncomingCall) fourth;
                        CallAudioLease audioLease = (CallAudioLease) first;
                        // nanoTime divided by 1,000,000 gives a monotonic millisecond clock that
                        // wall-clock changes do not affect; lastStatusCheck holds values on that
                        // same clock.
                        long nowMillis = System.nanoTime() / 1000000;
                        ForegroundCallScope scope = sessions.store;
                        String callId = offer.offer.callId;
                        NativeCallStatus status = scope.findStatus(callId);
                        int stale;
                        if (status != null) {
                            Number lastCheck = dispatcher.lastStatusCheck;
                            if (lastCheck != null) {
                                long lastMillis = lastCheck.longValue();
                                // The cached status is fresh only if the last check is not in the
                                // future and is under 30 seconds old. With last 10,000 and now
                                // 25,000 the gap is 15,000, so it is fresh; with now 45,000 the
                                // gap is 35,000, so it is stale.
                                if (nowMillis >= lastMillis && nowMillis - lastMillis < 30000L) {
                                    stale = 0;
                                } else {
                                    stale = 1;
                                }
                            } else {
                                stale = 1;
                            }
                        } else {
                            stale = 1;
                        }
                        Throwable cleanupError = null;
                        // A missing or stale status is reloaded, first from the socket via
                        // StatusQuery, then from the store with operation 0 when there is no
                        // socket or the socket returns null. The check time is stamped either way.
                        if (status == null || stale != 0) {
                            SecureBytes source = dispatcher.socket;
                            if (source == null || (status = (NativeCallStatus) source.load(new StatusQuery(sessions, 11, offer))) == null) {
                                CleanupTicketHolder tickets = scope.context;
                                status = (NativeCallStatus) scope.runOperation(new CallStoreOperation(scope, callId, 0));
                            }
                            dispatcher.lastStatusCheck = nowMillis;
                        }
                        // ended, answered_elsewhere and revoked skip all connecting work below,
                        // and ready stays false.
                        Set finalStates = kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere", "revoked"});
                        String state = status.state;
                        boolean ready;
                        if (!finalStates.contains(state)) {
                            // A cached connecting status is trusted only while fresh. Any other
                            // non-terminal state, or a stale one, is refreshed once more, so that
                            // a transition into connecting is caught here.
                            if (!state.equals("connecting") || stale != 0) {
                                boolean wasConnecting = state.equals("connecting");
                                CleanupTicketHolder tickets = scope.context;
                                status = (NativeCallStatus) scope.runOperation(new CallStoreOperation(scope, callId, 0));
                                // A move into connecting during this refresh is reported as
                                // call.admission_ready when a trace exists, and the status is
                                // returned at once with the ready flag true, without requesting
                                // delivery progress.
                                if (!wasConnecting && status.state.equals("connecting")) {
                                    CallContext registry = CallTrace.Companion;
                                    CallTrace trace = CallContext.current();
                                    if (trace != null) {
                                        trace.record(0, 0, "call.admission_ready", "event");
                                    }
                                    String connection = scope.connectionState(callId);
                                    return new VoiceProgress(status, connection, null, true, null, null, 48);
                                }
                            }
                            if (status.state.equals("connecting")) {
                                // startConnecting runs here and again on the path below where
                                // progress has no updatedAtMs.
                                CallRegistry.startConnecting(audioLease, sessions, offer, dispatcher);
                                ShareStore store = dispatcher.lock;
                                UUID ownerId;
                                boolean hasOwner;
                                // The owner id is read while holding the lock object at
                                // dispatcher.lock; hasOwner tells the stats request whether an
                                // owner exists.
                                synchronized (store) {
                                    ownerId = (UUID) store.holder;
                                    hasOwner = ownerId != null;
                                }
                                CallDeliveryProgress progress = (CallDeliveryProgress) scope.runOperation(new StatsRequestTask(scope, callId, hasOwner, 1));
                                // Without delivery progress, the current status and connection are
                                // returned with ready false.
                                if (progress == null) {
                                    String connection = scope.connectionState(callId);
                                    return new VoiceProgress(status, connection, null, false, null, null, 60);
                                }
                                String phase = progress.actionState;
                                Long sequence = progress.updatedAtMs;
                                // A non-null updatedAtMs means a delivery exchange is pending. A
                                // ReceiveConfig is built from it and returned with a
                                // CallConnectStep callback instead of a readiness check.
                                if (sequence != null) {
                                    String connection = scope.connectionState(callId);
                                    long sequenceValue = sequence;
                                    boolean acknowledging = phase.equals("acknowledging");
                                    boolean publishing = phase.equals("publishing");
                                    Semaphore permits = scope.operationLock;
                                    // tryAcquire does not wait: if another operation holds
                                    // operationLock, the call fails with CallStatusException(3, 0)
                                    // instead of blocking. The permit is released in finally,
                                    // whatever the native step does.
                                    if (!permits.tryAcquire()) {
                                        throw new CallStatusException(3, 0);
                                    }
                                    ReceiveConfig receiveConfig;
                                    try {
                                        BackgroundCall session = scope.sessionFor(callId);
                                        session.ensureNotClosed();
                                        NativeCall nativeCall = scope.nativeCall();
                                        // acknowledging and publishing come from exact matches on
                                        // actionState; any other phase passes false for both.
                                        ReceiveConfig initial = (ReceiveConfig) nativeCall.runExclusive(new ProtocolSessionFactory(nativeCall, sequenceValue, acknowledging, publishing));
                                        ExchangeReceiver receiver = initial.exchangeReceiver;
                                        SettingsTask completion = new SettingsTask(scope, callId, session, publishing, initial, 0);
                                        // The initial config's receiver is reused, wrapped with
                                        // the two flags and a SettingsTask completion bound to
                                        // this call and session.
                                        receiveConfig = new ReceiveConfig(receiver, acknowledging, publishing, completion);
                                    } finally {
                                        permits.release();
                                    }
                                    CallConnectStep callback = new CallConnectStep(progress, dispatcher, ownerId, sessions, offer, audioLease);
                                    return new VoiceProgress(status, connection, null, false, receiveConfig, callback, 12);
                                }
                                // When progress asks for a reset, the owner is cleared only if the
                                // lock still holds the owner id read above, so an owner set in the
                                // meantime is kept.
                                if (progress.needsReset(false)) {
                                    dispatcher.lock.clearIfMatches(ownerId);
                                }
                                // ready comes from isRtpReady. The status is then read again after
                                // the second startConnecting, and a vanished status returns null
                                // once ob.b_2.j returns.
                                ready = progress.isRtpReady();
                                CallRegistry.startConnecting(audioLease, sessions, offer, dispatcher);
                                status = scope.findStatus(callId);
                                if (status == null) {
                                    ob.b_2.j("Required value was null.");
                                    return null;
                                }
                            } else {
                                ready = false;
                            }
                        } else {
                            ready = false;
                        }
                        String connection = scope.connectionState(callId);
                        // A call still connecting while its connection is connected or
                        // reconnecting has its transport resumed with the RTC session id, under
                        // the same non-blocking operationLock permit as above.
                        if (status.state.equals("connecting")
                                && kotlin.collections.SetsKt.setOf(new String[]{"connected", "reconnecting"}).contains(connection)) {
                            Semaphore permits = scope.operationLock;
                            if (!permits.tryAcquire()) {
                                throw new CallStatusException(3, 0);
                            }
                            try {
                                BackgroundCall session = scope.sessionFor(callId);
                                scope.ensureHeldCallOpen();
                                CallTransport connector = session.cache;
                                CallRtcOwner rtcOwner = session.rtcOwner;
                                String sessionId;
                                // The session id is read under the RTC owner's lock, so resume
                                // receives one consistent value even if another thread is changing
                                // it.
                                synchronized (rtcOwner.lock) {
                                    sessionId = rtcOwner.state;
                                }
                                connector.resume(sessionId, nowMillis, new DispatchCallable(scope, 21, session));
                            } finally {
                                permits.release();
                            }
                            status = scope.findStatus(callId);
                            if (status == null) {
                                ob.b_2.j("Required value was null.");
                                return null;
                            }
                        }
                        String finalState = status.state;
                        // For an ended call, end work is scheduled; any failure, including an
                        // uninitialized appContext, is swallowed so that the status can still be
                        // returned.
                        if (finalState.equals("ended")) {
                            try {
                                Context appContext = CallRegistry.appContext;
                                if (appContext == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                    throw null;
                                }
                                CallProtocol.scheduleCallEndWork(appContext, scope.getWorkScope(), dispatcher.callId);
                            } catch (Throwable ignored) {}
                        }
                        // Ended and answered_elsewhere calls run store operation 7; revoked calls
                        // do not. A failure of operation 7 is captured as cleanupError and
                        // returned inside VoiceProgress instead of being thrown.
                        if (kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere"}).contains(finalState)) {
                            Object outcome;
                            try {
                                scope.runOperation(new CallStoreOperation(scope, callId, 7));
                                outcome = kotlin.Unit.INSTANCE;
                            } catch (Throwable e) {
                                outcome = new xe.f_2(e);
                            }
                            cleanupError = xe.g.a(outcome);
                        }
                        return new VoiceProgress(status, connection, cleanupError, ready, null, null, 48);
                    }
                case 6:
                    {
                        pf.n_2 handled = (pf.n_2) second;
                        CallRecord record = (CallRecord) third;
                        Context context = (Context) first;
                        of.a_2 continuation = (of.a_2) fourth;
                        // The expiry check runs only when handled.n is false, and the record is
                        // tested against both the wall clock and elapsedRealtime taken now.
                        if (!handled.n && !record.isValid(System.currentTimeMillis(), SystemClock.elapsedRealtime())) {
                            CallEventDispatcher.instance.dispatch(context, "call_wake_expired_unverified", null);
                        }
                        // fourth's a() is called on both paths, after the optional expiry event.
                        continuation.a();
                        break;
                    }
                case 7:
                    // Returns commitSession's CallOutcome, or its null.
                    return commitSession();
                case 8:
                    {
                        // Verifies that the native side registered the expected binding.
                        CallV2Handle handle = (CallV2Handle) second;
                        NativeCall nativeCall = (NativeCall) third;
                        CallAccountAuthority registration = (CallAccountAuthority) fourth;
                        ShareStore store = (ShareStore) first;
                        // The control scope comes from the native call's handle and must come back
                        // unchanged in the response.
                        long controlScope = handle.sessionIdFor(nativeCall.handle);
                        BindingState bindingState = registration.getEpochToken();
                        // The epoch is required on the store before the request is sent. The same
                        // bindingState is later passed to activate, so activation uses the epoch
                        // that was checked.
                        registration.requireEpoch(store, bindingState);
                        JSONObject expected = CallProtocol.toInstallationJson((AccountSettings) store.holder);
                        JSONObject request = new JSONObject().put("op", "verify_call_registration")
                                .put("expected", expected).put("control_scope", controlScope);
                        request.getClass();
                        byte[] responseBytes = nativeCall.request(request);
                        Charset charset = kotlin.text.Charsets.UTF_8;
                        String responseText = new String(responseBytes, charset);
                        JSONObject response = new JSONObject(responseText);
                        // requireExactKeys is given the four names the response must carry;
                        // binding and control_scope are then read directly.
                        CallProtocol.requireExactKeys(response, "verified", "binding", "control_scope", "registration_digest");
                        JSONObject binding = response.getJSONObject("binding");
                        Object scopeValue = response.get("control_scope");
                        // verified must be exactly Boolean.TRUE, and control_scope must be an
                        // Integer or Long equal to the value sent. A Double such as 5.0 fails even
                        // when 5 was sent.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(response.opt("verified"), Boolean.TRUE)
                                && (scopeValue instanceof Integer || scopeValue instanceof Long) && ((Number) scopeValue).longValue() == controlScope) {
                            Iterator<String> bindingKeys = binding.keys();
                            bindingKeys.getClass();
                            Set keySet = vf.f_2.w(vf.f_2.u(bindingKeys));
                            Iterator<String> expectedKeys = expected.keys();
                            expectedKeys.getClass();
                            // The binding must have the same key set as the expected installation
                            // JSON, and each value must equal the expected one, so an extra,
                            // missing or changed field fails the check.
                            if (keySet.equals(vf.f_2.w(vf.f_2.u(expectedKeys)))) {
                                Iterator keys = expected.keys();
                                keys.getClass();
                                for (Iterator iterator = ((vf.a_2) vf.f_2.u(keys)).iterator(); iterator.hasNext();) {
                                    String key = (String) iterator.next();
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(binding.opt(key), expected.get(key))) {
                                        continue;
                                    }
                                    ob.b_2.j("Failed requirement.");
                                    return value;
                                }
                                String digestText = response.getString("registration_digest");
                                digestText.getClass();
                                // The digest is base64url text that must decode to exactly 32
                                // bytes; for example, 43 characters without padding carry 32
                                // bytes. The registration is activated only after every earlier
                                // check has passed.
                                byte[] digest = CallProtocol.decodeBase64Url(digestText);
                                if (digest.length == 32) {
                                    registration.activate(store, bindingState, digest);
                                    return kotlin.Unit.INSTANCE;
                                }
                                ob.b_2.j("Failed requirement.");
                                return value;
                            }
                        }
                        // Every failed check reaches ob.b_2.j and then returns value, which is
                        // still null here.
                        ob.b_2.j("Failed requirement.");
                        return value;
                    }
                case 9:
                    {
                        NativeCall nativeCall = (NativeCall) second;
                        FrameCodec settingsTask = (FrameCodec) third;
                        String operationId = (String) fourth;
                        byte[] payload = (byte[]) first;
                        // The frame is built from the native call's handle and a prepare JSON that
                        // names the operation id. The payload bytes are sent alongside the frame,
                        // not inside the JSON.
                        long scope = nativeCall.handle;
                        JSONObject object = new JSONObject().put("kind", "prepare").put("operation_id", operationId);
                        object.getClass();
                        nativeCall.send(settingsTask.frame(scope, object), payload, new Tracker(16));
                        break;
                    }
                case 10:
                    {
                        CallV2Session session = (CallV2Session) second;
                        CallFlags flags = (CallFlags) third;
                        Object payload = fourth;
                        PendingTask pending = (PendingTask) first;
                        // pendingDrain is read and then cleared, so a drain request is passed on
                        // once as restart and is not seen again by the next run.
                        session.keepOutput = false;
                        boolean restart = session.pendingDrain;
                        session.pendingDrain = false;
                        // A closing session is not dispatched again: the listener, if set, gets a
                        // CloseAction through the scheduler, and the session is released.
                        if (session.closing.get()) {
                            RtcWorkHandle workHandle = flags.listener;
                            if (workHandle != null) {
                                session.scheduler.finish(new CloseAction(workHandle, 0));
                            }
                            session.release();
                        } else {
                            CallContext registry = CallTrace.Companion;
                            // Otherwise the follow-up is app.call2.CallTask with selector 1,
                            // carrying flags, session, payload, pending task and the restart flag.
                            session.dispatcher.invoke(new app.call2.CallTask(1, flags, session, payload, pending, restart));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 11:
                    {
                        // Starts call audio for the active call.
                        CallAudioController controller = (CallAudioController) second;
                        Context context = (Context) first;
                        CallTrace trace = (CallTrace) third;
                        String mediaKind = (String) fourth;
                        // Audio starts only for the controller that is CallManager.activeCall and
                        // has a session, and only while the event bridge is not busy. Otherwise
                        // the check-failed path returns value, still null.
                        if (CallManager.activeCall == controller && controller.session != null) {
                            je.h_2 bridge = CallEventBridge.eventSink;
                            if (!CallEventBridge.isBusy()) {
                                // audioFailed is reset before the attempt, so a failure from an
                                // earlier attempt does not linger after a success.
                                controller.audioFailed = false;
                                try {
                                    Handler handler = CallAudioSessions.mainHandler;
                                    // The session is acquired with a video flag that is true only
                                    // when mediaKind is exactly video, and with a
                                    // CallFeedbackAction bound to this controller.
                                    CallAudioLease lease = CallAudioSessions.acquireSession(context, controller.getPolicy().started, trace, mediaKind.equals("video"), new CallFeedbackAction(controller, 2));
                                    value = lease;
                                    boolean speaker;
                                    // The speaker turns on when either speaker or video was
                                    // requested, and speakerActive mirrors the value passed to
                                    // setActive.
                                    if (!controller.speakerRequested && !controller.videoRequested) {
                                        speaker = false;
                                    } else {
                                        speaker = true;
                                    }
                                    lease.scheduler.setActive(speaker, new Tracker(16));
                                    controller.speakerActive = speaker;
                                    return value;
                                } catch (Exception e) {
                                    // On failure, audioFailed becomes true only if no shared audio
                                    // session exists; with a shared session present it stays
                                    // false. The exception is then rethrown.
                                    controller.audioFailed = !(CallAudioSessions.sharedSession != null ? true : fallback);
                                    throw e;
                                }
                            }
                        }
                        vc.a_2.e("Check failed.");
                        return value;
                    }
                default:
                    {
                        // Reports the local description and counts its ICE candidates.
                        PeerConnection peerConnection = (PeerConnection) second;
                        CameraStateChannel peerSession = (CameraStateChannel) third;
                        ResultSink sink = (ResultSink) fourth;
                        SessionDescription.Type type = (SessionDescription.Type) first;
                        SessionDescription localDescription = peerConnection.getLocalDescription();
                        String description;
                        if (localDescription != null) {
                            // A description whose type differs from first is dropped and yields
                            // null, just like a missing one.
                            if (localDescription.type != type) {
                                localDescription = null;
                            }
                            if (localDescription != null) {
                                description = localDescription.description;
                            } else {
                                description = null;
                            }
                        } else {
                            description = null;
                        }
                        CallTrace trace = peerSession.metrics;
                        // Counting and recording happen only when the session has metrics; the
                        // sink is completed either way.
                        if (trace != null) {
                            int candidates;
                            if (description != null) {
                                wf.d_2 lines = new wf.d_2(description);
                                candidates = 0;
                                while (lines.hasNext()) {
                                    // Each line that wf.o.P matches against the a=candidate:
                                    // prefix adds one, so a description with three such lines
                                    // records 3. The check after the increment guards against int
                                    // overflow.
                                    if (wf.o.P((String) lines.next(), "a=candidate:", false) && ++candidates < 0) {
                                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                }
                            } else {
                                candidates = 0;
                            }
                            trace.record(0, candidates, "sdk.local_candidates", "event");
                        }
                        // The sink receives the description text or null, whatever the metrics
                        // state.
                        sink.complete(description);
                        break;
                    }
            }
            // Reached only by cases 6, 9 and the default, which break out of the switch.
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown as is; sneakyThrow throws by itself, so
            // this throw never receives a returned value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs, and the original
        // throwable propagates with its own type and stack trace.
        throw (T) thrown;
    }

}
