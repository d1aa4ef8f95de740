/*
 * Runs one deferred action as a ValueSupplier: the kind fixed at construction picks a branch of
 * the switch in get(), and three untyped slots carry that branch's inputs, cast back to the types
 * the branch expects. invoke() and get() run the same branch, so a runner can go wherever a
 * supplier or a no-argument callback is taken. Branches store upload progress, read calendar
 * events, take in shares, check file identity, and drive call sessions by sending JSON commands to
 * the native call and checking its replies. Some branches build further runners, as kind 16 has a
 * kind 17 runner executed by the native call. Any throwable leaving a branch goes through rethrow
 * unchanged, so checked exceptions pass through get() even though it does not declare them.
 */
package app.call;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.provider.CalendarContract;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import analytics.Analytics;
import app.calendar.ArgMapper;
import app.calendar.DeviceCalendar;
import base.Failure;
import base.ResultBox;
import kotlin.Unit;
import base.ValuePair;
import cache.CacheEntry;
import cache.ConnectionStatus;
import app.cache.EnumParsers;
import calendar.CalendarQuery;
import app.tasks.Tracker;
import app.call2.ActionTask;
import app.call2.ByteArrayWrapper;
import app.call2.CallAccountAuthority;
import app.call2.CallV2Dispatcher;
import app.cloud.upload.AccountSettings;
import app.call2.CallAudioController;
import app.call2.CallDirectoryStat;
import app.call2.CallFailureStore;
import app.call2.CallManager;
import app.call2.CallProtocol;
import app.call2.CallReceiveParser;
import app.call2.CallRegistry;
import app.call2.CallSession;
import app.call2.BackgroundCall;
import app.call2.CallStatusException;
import app.call2.CallTimeoutTask;
import app.call2.CallV2Handle;
import app.call2.CallV2Session;
import app.call2.DirectoryClient;
import app.call2.ForegroundCallScope;
import app.call2.GroupFetchTask;
import app.call2.KeyVaultException;
import app.call2.MediaLease;
import app.call2.MediaWork;
import app.call2.NativeCall;
import app.call2.NativeCallStatus;
import app.call2.PeerTask;
import app.call2.PendingCallState;
import app.call2.PendingTask;
import app.call2.ReceiveConfig;
import app.call2.RetryScheduler;
import app.call2.RtcWorkHandle;
import app.call2.SavedAccount;
import app.call2.RegistrationTask;
import app.call2.AuthorizationCallable;
import app.call2.BindingState;
import app.call2.SessionState;
import app.call2.StorageErrorCode;
import app.call2.TaskRunnable;
import channel.Callback;
import checks.Checks;
import app.call.dispatch.DispatchCallable;
import collect.ArraySets;
import collect.ArrayUtils;
import collect.CollectionUtils;
import collect.EmptyItemList;
import collect.MapUtils;
import compat.NotificationBuilders;
import app.core.ShareStore;
import core.Transformer;
import app.call2.CallTrace;
import media.effect.DispatchRunnable;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import intrinsics.BooleanHolder;
import kotlin.jvm.internal.Intrinsics;
import journal.JournalEntry;
import permission.PermissionRequest;
import app.plugin.PluginHandler;
import app.crypto.mac.KeyProtoHandler;
import app.task.RunnableTask;
import seq.JsonKeys;
import state.TokenRequest;
import state.TokenState;
import app.cloud.upload.ComponentHolder;
import storage.InsertAdapter;
import app.cloud.upload.CallConfig;
import storage.UploadDao;
import storage.UploadProgress;
import storage.UploadRecord;
import kotlin.text.Charsets;
import text.NumberUtils;
import text.StringUtils;
import camera.session.CleanupTicketHolder;
import app.transfer.ExternalShareHandler;
import app.transfer.ResultReplyTask;
import app.transfer.ValueMapper;
import workdata.ProgressData;
import workdata.Tracer;
import keys.KeyCache;
import app.transfer.CacheLoader;

import io.polymorph.polymorph.MainActivity;
import io.polymorph.polymorph.callsv2.CallV2Jni;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and
 * {@code arg0}..{@code arg2} carry its inputs.
 */
public final class ActionRunner implements ValueSupplier {
    /**
     * Selects the branch of get(): kinds 0 to 28 have their own cases and every other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Each case casts arg0, arg1 and arg2 to its own types, so a runner built with arguments that
     * do not suit its kind fails with ClassCastException only when it runs, not when it is built.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    /**
     * Kind 22 only. The second and third parameters are stored crosswise: the AccountSettings go to
     * arg2 and the UUID to arg1. Case 22 reads them back the same way, so changing one side means
     * changing the other.
     */
    public ActionRunner(CallV2Dispatcher arg0, AccountSettings arg1, UUID arg2) {
        this.kind = 22;
        this.arg0 = arg0;
        this.arg2 = arg1;
        this.arg1 = arg2;
    }

    // Installs the call credential held in arg1 into the scope, registering the scope first if needed.
    private final Object applyCredential() throws NoSuchAlgorithmException, JSONException, CallStatusException {
        ForegroundCallScope scope = (ForegroundCallScope) this.arg0;
        byte[] secret = (byte[]) this.arg1;
        CleanupTicketHolder ticket = (CleanupTicketHolder) this.arg2;
        // A cold scope skips all of the work, reports a failed check and returns null; only a
        // scope that is not cold can take a credential.
        if (!scope.coldScope) {
            scope.checkState();
            scope.ensureReady();
            // recoveryHandle is cleared under stateLock, the same lock that guards the other
            // shared scope fields written later in this method.
            synchronized (scope.stateLock) {
                scope.recoveryHandle = null;
            }
            int length = secret.length;
            // Accepts secrets of 1 to 8192 bytes. An empty secret, or one of 8193 bytes or more,
            // goes to the failed-requirement throw near the end of the method.
            if (1 <= length && length < 8193) {
                // Works on a private copy, so the caller's array is not altered. The finally block
                // zeroes this copy on every exit, whether the method returns or throws.
                byte[] copy = Arrays.copyOf(secret, secret.length);
                try {
                    // The SHA-256 digest binds the scope to one credential: the first digest is
                    // kept, and a later secret whose digest differs is refused, so a different
                    // credential needs a fresh scope.
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(copy);
                    byte[] knownDigest = scope.scopeDigest;
                    if (knownDigest != null && !MessageDigest.isEqual(knownDigest, digest)) {
                        throw new IllegalStateException("Call credential needs a new scope");
                    }
                    // If a digest is already stored, the new one matched it, so the new array is
                    // only zeroed and dropped.
                    if (knownDigest == null) {
                        scope.scopeDigest = digest;
                    } else {
                        digest.getClass();
                        Arrays.fill(digest, 0, digest.length, (byte) 0);
                    }
                    // synchronizedFlag stays false for the whole update and is set true only in
                    // the final locked step, so a throw anywhere in between leaves it false.
                    scope.synchronizedFlag = false;
                    ShareStore handle = scope.activeSession;
                    // The session is opened lazily, once, and kept in activeSession; later
                    // credentials reuse it.
                    if (handle == null) {
                        // The binding settings are fetched outside the lock. Inside it, the state
                        // is checked again and the session is opened, so activeSession is set only
                        // while the scope still passes checkState.
                        AccountSettings settings = scope.initializeBinding();
                        synchronized (scope.stateLock) {
                            scope.checkState();
                            CallAccountAuthority scopes = scope.cryptoSession;
                            handle = scopes.open(scopes.current(), settings);
                            scope.activeSession = handle;
                        }
                    }
                    scope.checkState();
                    AccountSettings handleSettings = (AccountSettings) handle.holder;
                    byte[] token = (byte[]) ticket.callKey;
                    token.getClass();
                    // The key pairs the session's settings with the ticket's call key, and the
                    // same key is used for both the pause and the save below.
                    CallConfig key = new CallConfig(handleSettings, token);
                    // Registration runs once per scope: a random UUID and the key's description
                    // are kept in sessionHandle and passed to pause, and scopeReady then keeps
                    // this block from running again.
                    if (!scope.scopeReady) {
                        ComponentHolder registration = scope.sessionHandle;
                        if (registration == null) {
                            String id = UUID.randomUUID().toString();
                            id.getClass();
                            String description = scope.describe(key);
                            registration = new ComponentHolder(id, 22, description);
                            scope.sessionHandle = registration;
                        }
                        scope.nativeCall().pause(key, (String) registration.primary, (String) registration.secondary);
                        scope.scopeReady = true;
                    }
                    scope.checkState();
                    // The session is bound to the current authority state only while
                    // registrationActive is set; otherwise this step is skipped.
                    if (scope.registrationActive) {
                        CallAccountAuthority scopes = scope.cryptoSession;
                        scopes.bind(handle, scopes.current());
                    }
                    // checkDevices gets the current epoch token, the session, the credential copy
                    // and the scope's operation key, together with a new RegistrationTask(scope,
                    // 4).
                    BindingState state = scope.cryptoSession.getEpochToken();
                    ((DirectoryClient) ticket.directoryClient).checkDevices(scope.cryptoSession, handle, state, copy, scope.operationKey,
                            new RegistrationTask(scope, 4));
                    scope.checkState();
                    // The store handle is also made once. Its secondary value is the
                    // registration's primary id, so sessionHandle must already be set. If
                    // scopeReady was true with no sessionHandle, this throws "Required value was
                    // null."
                    ComponentHolder session = scope.storeHandle;
                    if (session == null) {
                        String id = UUID.randomUUID().toString();
                        id.getClass();
                        ComponentHolder registration = scope.sessionHandle;
                        if (registration == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        String registrationId = (String) registration.primary;
                        session = new ComponentHolder(id, 22, registrationId);
                        scope.storeHandle = session;
                    }
                    // The credential is saved to the native side only when hasSlot is set; the
                    // attach and the in-memory swap below run either way.
                    if (scope.hasSlot) {
                        scope.nativeCall().save(key, (String) session.primary, (String) session.secondary, copy);
                    }
                    scope.checkState();
                    scope.attach(handle);
                    // The final swap happens under stateLock: the previous credential is zeroed
                    // before it is replaced, and only then is synchronizedFlag set.
                    synchronized (scope.stateLock) {
                        scope.checkState();
                        byte[] previous = scope.callCredential;
                        if (previous != null) {
                            Arrays.fill(previous, 0, previous.length, (byte) 0);
                        }
                        // A second copy is stored because the finally block wipes copy; keeping
                        // copy itself would leave the scope holding zeros.
                        scope.callCredential = Arrays.copyOf(copy, copy.length);
                        scope.synchronizedFlag = true;
                    }
                } finally {
                    Arrays.fill(copy, 0, copy.length, (byte) 0);
                }
                return Unit.INSTANCE;
            }
            // Reached only for an out-of-range secret length. This line throws, so the return
            // below is never reached.
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            return null;
        }
        Analytics.reportFailure("Check failed.");
        return null;
    }

    @Override
    public final Object get() {
        // Every branch runs inside this one try, so any throwable, checked or not, leaves through
        // rethrow unchanged.
        try {
            int kind = this.kind;
            // result starts as null. Branches that set it only on success return null when a check
            // fails and is reported instead of thrown.
            Object result = null;
            switch (kind) {
                case 0:
                    {
                        // Kind 0 stores progress for an upload record that is still in state 2;
                        // for any other state nothing is written and only the tracer is touched.
                        UpdateProgressWorker worker = (UpdateProgressWorker) this.arg0;
                        UUID id = (UUID) this.arg1;
                        ProgressData progress = (ProgressData) this.arg2;
                        worker.getClass();
                        // The id text is the key both for the record lookup and for the new
                        // progress row.
                        String idText = id.toString();
                        Tracer tracer = Tracer.get();
                        id.toString();
                        Objects.toString(progress);
                        tracer.getClass();
                        WorkDatabase database = worker.database;
                        database.c();
                        try {
                            UploadRecord record = database.u().find(idText);
                            // A missing record means the work already finished, so the progress
                            // call came too late and this branch throws.
                            if (record == null) {
                                throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                            }
                            if (record.state == 2) {
                                UploadProgress uploadProgress = new UploadProgress(idText, progress);
                                UploadDao uploadDao = database.t();
                                // The insert sits between c() and p() on the DAO's database, with
                                // k() in a finally, so k() runs whether or not the insert throws.
                                WorkDatabase dbImpl = (WorkDatabase_Impl) uploadDao.database;
                                dbImpl.b();
                                dbImpl.c();
                                try {
                                    ((InsertAdapter) uploadDao.adapter).insert(uploadProgress);
                                    dbImpl.p();
                                } finally {
                                    dbImpl.k();
                                }
                            } else {
                                Tracer.get().getClass();
                            }
                            database.p();
                        } catch (Throwable e1) {
                            try {
                                Tracer.get().getClass();
                                throw e1;
                            } finally {
                                database.k();
                            }
                        }
                        database.k();
                        return null;
                    }
                case 1:
                    {
                        // Kind 1 reads events from the device calendar provider for the given
                        // calendar ids and returns a map with the keys rows, truncated and limit.
                        DeviceCalendar query = (DeviceCalendar) this.arg0;
                        Long since = (Long) this.arg1;
                        ArrayList ids = (ArrayList) this.arg2;
                        long sinceValue = since;
                        // The value 8000 is reported under limit in the result map; this branch
                        // does not pass it to the queries.
                        Integer limit = 8000;
                        // Two passes, TRUE then FALSE, each build at most one selection: first
                        // events with no lastDate, then events whose lastDate is at or after
                        // since.
                        Iterable flags = ArrayUtils.asIterable(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
                        ArrayList selections = new ArrayList<>();
                        for (Boolean flag : (Iterable<Boolean>) flags) {
                            flag.getClass();
                            // Each pass parses the same ids again: each string is trimmed and
                            // parsed as a long, and entries that do not parse are dropped.
                            ArrayList parsed = new ArrayList<>();
                            int size = ids.size();
                            int index = 0;
                            while (index < size) {
                                Object raw = ids.get(index);
                                index++;
                                Long parsedId = NumberUtils.parseLongOrNull(StringUtils.trim((String) raw).toString());
                                String text;
                                if (parsedId != null) {
                                    text = String.valueOf(parsedId.longValue());
                                } else {
                                    text = null;
                                }
                                if (text != null) {
                                    parsed.add(text);
                                }
                            }
                            // Duplicates are removed, the rest are sorted as strings, and at most
                            // 200 are kept. For [" 12", "abc", "5", "12"] this gives ["12", "5"],
                            // because "12" sorts before "5" as text.
                            List chunks = CollectionUtils.take(CollectionUtils.sorted(CollectionUtils.distinct(parsed)), 200);
                            ValuePair selection;
                            // With no valid ids neither pass makes a selection, and the branch
                            // returns empty rows with truncated false.
                            if (chunks.isEmpty()) {
                                selection = null;
                            } else {
                                String joined = CollectionUtils.joinToString(chunks, ",", null, null, new ArgMapper(28), 30);
                                Collection collection = chunks;
                                // Both filters share the same calendar list and both require
                                // deleted = 0.
                                String prefix = EnumParsers.concat("calendar_id IN (", joined, ") AND deleted = 0 AND ");
                                if (flag.equals(Boolean.TRUE)) {
                                    String where = prefix.concat("lastDate IS NULL");
                                    Object[] args = collection.toArray(new String[0]);
                                    selection = new ValuePair(where, args);
                                } else {
                                    if (!flag.equals(Boolean.FALSE)) {
                                        Analytics.reportUnexpected();
                                        return null;
                                    }
                                    String where = prefix.concat("lastDate >= ?");
                                    // The since value goes last in the argument array, after the
                                    // ids, to match the ? that ends the where text.
                                    Object[] args = CollectionUtils.plus(collection, String.valueOf(sinceValue))
                                            .toArray(new String[0]);
                                    selection = new ValuePair(where, args);
                                }
                            }
                            if (selection != null) {
                                selections.add(selection);
                            }
                        }
                        if (!selections.isEmpty()) {
                            // These provider columns are read for each event row, including
                            // recurrence and original-instance fields.
                            String[] columns = {"_id", "calendar_id", "title", "eventLocation", "description", "dtstart",
                                    "dtend", "duration", "allDay", "eventTimezone", "rrule", "rdate", "exrule",
                                    "exdate", "original_id", "originalInstanceTime", "originalAllDay", "eventStatus",
                                    "uid2445"};
                            ArrayList rows = new ArrayList<>();
                            // One stop flag is shared by every CalendarQuery reader. Once it is
                            // set, later selections are skipped and the map reports truncated as
                            // true.
                            BooleanHolder stop = new BooleanHolder();
                            int count = selections.size();
                            int index = 0;
                            while (index < count) {
                                Object raw = selections.get(index);
                                index++;
                                ValuePair selection = (ValuePair) raw;
                                if (stop.value) {
                                    break;
                                }
                                // Each selection queries the events table through the activity's
                                // content resolver, newest lastDate first, with ties broken by
                                // ascending _id. A null cursor adds no rows.
                                Cursor cursor = ((Activity) query.activity).getContentResolver()
                                        .query(CalendarContract.Events.CONTENT_URI, columns, (String) selection.first,
                                        (String[]) selection.second, "lastDate DESC, _id ASC");
                                if (cursor != null) {
                                    try {
                                        CalendarQuery.readRows(cursor, rows, new CalendarQuery(stop, 0));
                                    } catch (Throwable e1) {
                                        try {
                                            throw e1;
                                        } finally {
                                            kotlin.jdk7.AutoCloseableKt.closeFinally(cursor, e1);
                                        }
                                    }
                                    cursor.close();
                                }
                            }
                            // Rows from both passes go into one list, so the result holds the
                            // no-lastDate events followed by the dated ones.
                            ValuePair[] pairs = new ValuePair[3];
                            boolean truncated = stop.value;
                            pairs[0] = new ValuePair("rows", rows);
                            Boolean truncatedFlag = truncated;
                            pairs[1] = new ValuePair("truncated", truncatedFlag);
                            pairs[2] = new ValuePair("limit", limit);
                            return MapUtils.mapOf(pairs);
                        }
                        // The same map shape is returned when nothing could be queried, so callers
                        // always find the keys rows, truncated and limit.
                        ValuePair[] pairs = new ValuePair[3];
                        EmptyItemList emptyRows = EmptyItemList.INSTANCE;
                        pairs[0] = new ValuePair("rows", emptyRows);
                        Boolean notTruncated = Boolean.FALSE;
                        pairs[1] = new ValuePair("truncated", notTruncated);
                        pairs[2] = new ValuePair("limit", limit);
                        return MapUtils.mapOf(pairs);
                    }
                case 2:
                    {
                        // Kind 2 gathers a shared intent off the main thread and posts the outcome
                        // to the activity's main handler.
                        MainActivity activity = (MainActivity) this.arg0;
                        Handler handler = activity.mainHandler;
                        Intent intent = (Intent) this.arg1;
                        String target = (String) this.arg2;
                        int requestCode = MainActivity.REQUEST_CODE;
                        LinkedHashMap map;
                        try {
                            ExternalShareHandler handlerRef = ExternalShareHandler.INSTANCE;
                            Context applicationContext = activity.getApplicationContext();
                            applicationContext.getClass();
                            ComponentName component = intent.getComponent();
                            String kindName;
                            String className;
                            // The share kind is "notes" only when the intent targets a component
                            // whose class name ends with ".SaveToNotesShareAlias"; a missing
                            // component or any other class gives "conversation".
                            if (component != null && (className = component.getClassName()) != null
                                    && className.endsWith(".SaveToNotesShareAlias")) {
                                kindName = "notes";
                            } else {
                                kindName = "conversation";
                            }
                            map = handlerRef.collectShare(applicationContext, intent, target, kindName);
                        } catch (Exception e1) {
                            handler.post(new DispatchRunnable(activity, 16, target));
                            return Unit.INSTANCE;
                        }
                        handler.post(new RunnableTask(activity, target, map, 26));
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        // Kind 3 describes a path and then replies on the UI thread with either
                        // the description map or a failure map.
                        Activity activity = (MainActivity) this.arg0;
                        String path = (String) this.arg1;
                        Callback callback = (Callback) this.arg2;
                        int requestCode = MainActivity.REQUEST_CODE;
                        Map map;
                        try {
                            activity.getClass();
                            map = MainActivity.describePath(path);
                        } catch (Exception e1) {
                            // A failure is reported as status "failed" plus a message. An
                            // exception with no message uses its simple class name, so a bare
                            // NullPointerException gives "NullPointerException".
                            ValuePair status = new ValuePair("status", "failed");
                            String message = e1.getMessage();
                            String text = message == null ? e1.getClass().getSimpleName() : message;
                            map = MapUtils.mapOf(status, new ValuePair("message", text));
                        }
                        activity.runOnUiThread(new ResultReplyTask((ie.Callback) callback, map, 8));
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        // Kind 4 passes a token state to the permission request only while the
                        // request state is active; otherwise the value is null and the mode is 0.
                        ConnectionStatus status = (ConnectionStatus) this.arg0;
                        PermissionRequest request = (PermissionRequest) this.arg1;
                        CacheEntry entry = (CacheEntry) this.arg2;
                        TokenState value;
                        if (((TokenRequest) status.requestState.getValue()).isActive()) {
                            value = (TokenState) status.tokenState.getValue();
                        } else {
                            value = null;
                        }
                        int mode;
                        // Modes 0 and 1 keep their values, and any other mode is passed on as read
                        // from the token state.
                        if (value != null) {
                            mode = value.mode;
                            if (mode == 1) {
                                mode = 1;
                            } else if (mode != 0) {
                                if (mode == 0 || mode == 1) {
                                    KeyProtoHandler.throwIllegalArgument("kotlin.Unit");
                                    return result;
                                }
                            } else {
                                mode = 0;
                            }
                        } else {
                            mode = 0;
                        }
                        // The request is resolved with the two maps read from the status at this
                        // moment, together with the fixed values false and null.
                        result = request.resolve(mode, value, false, entry, null, (Map) status.primaryMap.getValue(),
                                (Map) status.secondaryMap.getValue());
                        return result;
                    }
                case 5:
                    {
                        // Kind 5 reopens a file and fsyncs it only after confirming that it is the
                        // expected file.
                        File file = (File) this.arg0;
                        media.effect.CallContext info = (media.effect.CallContext) this.arg1;
                        CallDirectoryStat expected = (CallDirectoryStat) this.arg2;
                        // O_NOFOLLOW makes the open fail if the last path component is a symlink,
                        // O_NONBLOCK keeps the open from blocking on special files, and O_CLOEXEC
                        // keeps the descriptor out of child processes.
                        FileDescriptor descriptor = Os.open(file.getPath(),
                                OsConstants.O_RDONLY | OsConstants.O_NONBLOCK | OsConstants.O_NOFOLLOW
                                | OsConstants.O_CLOEXEC, 0);
                        try {
                            StructStat stat = Os.fstat(descriptor);
                            stat.getClass();
                            long device = stat.st_dev;
                            long inode = stat.st_ino;
                            boolean directory = OsConstants.S_ISDIR(stat.st_mode);
                            int owner = stat.st_uid;
                            int mode = stat.st_mode;
                            // Two checks must both match expected: the stat of the open
                            // descriptor, and info's stat of the path. A file swapped between the
                            // two lookups is refused with ACCESS_DENIED.
                            if (!new CallDirectoryStat(owner, mode, device, inode, directory).equals(expected)
                                    || !Intrinsics.areEqual(info.statOf(file), expected)) {
                                StorageErrorCode code = StorageErrorCode.ACCESS_DENIED;
                                throw new KeyVaultException(code);
                            }
                            // The data is flushed to storage only after both identity checks pass.
                            Os.fsync(descriptor);
                        } finally {
                            // The descriptor is closed on every exit, including the ACCESS_DENIED
                            // throw.
                            Os.close(descriptor);
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        // Kind 6 hands the name and data to the session's controller as an
                        // AuthorizationCallable and returns TRUE; the value returned by submit is
                        // not inspected.
                        CallSession session = (CallSession) this.arg0;
                        String name = (String) this.arg1;
                        byte[] data = (byte[]) this.arg2;
                        ForegroundCallScope store = session.controller;
                        store.getClass();
                        store.submit(new AuthorizationCallable(store, name, data, 0));
                        return Boolean.TRUE;
                    }
                case 7:
                    {
                        // Kind 7 submits a DispatchCallable of kind 22 with the payload and
                        // decodes the byte reply as UTF-8 text.
                        CallSession session = (CallSession) this.arg0;
                        JSONObject payload = (JSONObject) this.arg1;
                        String label = (String) this.arg2;
                        try {
                            ForegroundCallScope store = session.controller;
                            store.getClass();
                            byte[] bytes = (byte[]) store.submit(new DispatchCallable(store, 22, payload));
                            Charset charset = Charsets.UTF_8;
                            return new String(bytes, charset);
                        } catch (Throwable e1) {
                            // Any failure, including a null reply, which makes the String
                            // constructor throw, is converted by translateCallError under the
                            // given label before it leaves.
                            throw CallProtocol.translateCallError(label, e1);
                        }
                    }
                case 8:
                    {
                        // Kind 8 fetches group data for the payload, wraps the returned bytes, and
                        // converts failures under the label "key".
                        CallSession session = (CallSession) this.arg0;
                        JSONObject payload = (JSONObject) this.arg1;
                        Number number = (Number) this.arg2;
                        try {
                            ForegroundCallScope store = session.controller;
                            // longValue truncates any fraction, so a number of 3.9 becomes 3.
                            long longValue = number.longValue();
                            store.getClass();
                            byte[] bytes = (byte[]) store.submit(new GroupFetchTask(store, payload, longValue));
                            return new ByteArrayWrapper(bytes);
                        } catch (Throwable e1) {
                            throw CallProtocol.translateCallError("key", e1);
                        }
                    }
                case 9:
                    {
                        // Kind 9 only posts a TaskRunnable to CallRegistry's handler; the session
                        // work runs later on that handler's thread.
                        CallSession session = (CallSession) this.arg0;
                        app.call2.IncomingCall source = (app.call2.IncomingCall) this.arg1;
                        app.call2.IncomingOffer info = (app.call2.IncomingOffer) this.arg2;
                        CallRegistry.handler.post(new TaskRunnable(session, source, info, 0));
                        return Unit.INSTANCE;
                    }
                case 10:
                    {
                        // Kind 10 loads the saved account for the lock and confirms it belongs to
                        // the expected account id, throwing CONFLICT otherwise.
                        NativeCall nativeCall = (NativeCall) this.arg0;
                        app.cloud.upload.CallConfig lock = (app.cloud.upload.CallConfig) this.arg1;
                        SavedAccount expected = (SavedAccount) this.arg2;
                        SavedAccount stored = nativeCall.load(lock);
                        try {
                            if (!stored.accountId.equals(expected.accountId)) {
                                StorageErrorCode code = StorageErrorCode.CONFLICT;
                                throw new KeyVaultException(code);
                            }
                        } catch (Throwable e1) {
                            try {
                                throw e1;
                            } finally {
                                kotlin.jdk7.AutoCloseableKt.closeFinally(stored, e1);
                            }
                        }
                        kotlin.jdk7.AutoCloseableKt.closeFinally(stored, null);
                        return Unit.INSTANCE;
                    }
                case 11:
                    {
                        // Kind 11 records a media failure for the lease, using the RTC owner's
                        // last error or "media_error" when there is none, and then fails the
                        // background call with code 4.
                        ForegroundCallScope scope = (ForegroundCallScope) this.arg0;
                        MediaLease lease = (MediaLease) this.arg1;
                        BackgroundCall session = (BackgroundCall) this.arg2;
                        CallFailureStore errorCode = CallFailureStore.instance;
                        ValuePair pair = scope.traceContext();
                        String leaseId = lease.sessionTag;
                        String failure = session.rtcOwner.lastError;
                        CallFailureStore.recordFailure(errorCode, pair, null, leaseId, "media", failure == null ? "media_error" : failure, 0, null, 226);
                        try {
                            session.fail(4);
                        } catch (Throwable e1) {}
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        // Kind 12 moves a held incoming call toward being answered and returns the
                        // call status at the end. An unheld call reports a failed check and
                        // returns null.
                        ForegroundCallScope scope = (ForegroundCallScope) this.arg0;
                        String callId = (String) this.arg1;
                        CleanupTicketHolder ticket = (CleanupTicketHolder) this.arg2;
                        BackgroundCall call = scope.getBackgroundCall(callId);
                        if (scope.callHeld) {
                            call.refresh();
                            NativeCallStatus status = scope.status();
                            // Calls that are ended, revoked or answered elsewhere are returned as
                            // they are, with no commands sent.
                            if (ArraySets.toSet(new String[]{"ended", "revoked", "answered_elsewhere"}).contains(status.state)) {
                                result = status;
                            } else {
                                // A pending listener notice is used only once: the flag is cleared
                                // before the answer attempt, so a later run takes the reconcile
                                // path.
                                if (call.listenerNotified) {
                                    call.listenerNotified = false;
                                    // The current time comes from the ticket's clock supplier, as
                                    // a double.
                                    double now = ((Number) ((ValueSupplier) ticket.clock).get()).doubleValue();
                                    String operation;
                                    // The call is refreshed, and its range checked and id read,
                                    // under call.lock, so the id belongs to the same state that
                                    // passed the check.
                                    synchronized (call.lock) {
                                        call.refresh();
                                        operation = call.isInRange(now) ? call.callId : null;
                                    }
                                    // When the call is in range, a single answer_call is sent and
                                    // the fresh status is returned at once.
                                    if (operation != null) {
                                        NativeCall nativeCall = scope.nativeCall();
                                        JSONObject object = new JSONObject().put("op", "answer_call");
                                        object.getClass();
                                        nativeCall.send(object);
                                        scope.checkState();
                                        call.refresh();
                                        return scope.status();
                                    }
                                }
                                NativeCall nativeCall = scope.nativeCall();
                                // Otherwise the native side is asked to reconcile first, and its
                                // status decides whether an answer is queued.
                                JSONObject object = new JSONObject().put("op", "reconcile_call");
                                object.getClass();
                                nativeCall.send(object);
                                scope.checkState();
                                call.refresh();
                                NativeCallStatus status1 = scope.status();
                                double now = ((Number) ((ValueSupplier) ticket.clock).get()).doubleValue();
                                synchronized (call.lock) {
                                    call.refresh();
                                    // result takes the call id only if the call is valid at the
                                    // clock time; otherwise it stays null and no answer is queued.
                                    if (call.isValidAt(now)) {
                                        result = call.callId;
                                    }
                                }
                                // The answer is queued and sent only when the reconciled status is
                                // ringing and a valid operation id was found; queue_answer carries
                                // that id as operation_id.
                                if (status1.state.equals("ringing") && result != null) {
                                    NativeCall nativeCall1 = scope.nativeCall();
                                    JSONObject object1 = new JSONObject().put("op", "queue_answer")
                                            .put("operation_id", result);
                                    object1.getClass();
                                    nativeCall1.send(object1);
                                    scope.checkState();
                                    call.refresh();
                                    NativeCall nativeCall3 = scope.nativeCall();
                                    JSONObject object2 = new JSONObject().put("op", "answer_call");
                                    object2.getClass();
                                    nativeCall3.send(object2);
                                    scope.checkState();
                                    call.refresh();
                                }
                                // The returned status is read after every command, so it shows the
                                // state after any queued answer.
                                result = scope.status();
                            }
                        } else {
                            Analytics.reportFailure("Check failed.");
                        }
                        return result;
                    }
                case 13:
                    return applyCredential();
                case 14:
                    {
                        // Kind 14 runs the holder under stateLock only while the scope's
                        // background call is still the given one. If the call was replaced, "Check
                        // failed." is thrown and the holder does not run.
                        ForegroundCallScope scope = (ForegroundCallScope) this.arg0;
                        BackgroundCall call = (BackgroundCall) this.arg1;
                        Runnable holder = (Runnable) this.arg2;
                        synchronized (scope.stateLock) {
                            scope.checkState();
                            if (scope.backgroundCall != call) {
                                throw new IllegalStateException("Check failed.");
                            }
                            holder.run();
                        }
                        return Unit.INSTANCE;
                    }
                case 15:
                    {
                        // Kind 15 is kind 11 applied to a SessionState: it records the media
                        // failure for the lease, then fails the state with code 4 and swallows any
                        // error.
                        ForegroundCallScope scope = (ForegroundCallScope) this.arg0;
                        MediaLease lease = (MediaLease) this.arg1;
                        SessionState state = (SessionState) this.arg2;
                        CallFailureStore errorCode = CallFailureStore.instance;
                        ValuePair pair = scope.traceContext();
                        String leaseId = lease.sessionTag;
                        String failure = state.rtcOwner.lastError;
                        CallFailureStore.recordFailure(errorCode, pair, null, leaseId, "media", failure == null ? "media_error" : failure, 0, null, 226);
                        try {
                            state.fail(4);
                        } catch (Throwable e1) {}
                        return Unit.INSTANCE;
                    }
                case 16:
                    {
                        ForegroundCallScope scope = (ForegroundCallScope) this.arg0;
                        MediaLease lease = (MediaLease) this.arg1;
                        MediaWork work = (MediaWork) this.arg2;
                        // operationLock lets one operation run at a time. tryAcquire does not
                        // wait, so a busy scope fails at once with CallStatusException(3, 0).
                        Semaphore gate = scope.operationLock;
                        if (!gate.tryAcquire()) {
                            throw new CallStatusException(3, 0);
                        }
                        try {
                            // The scope is flushed both before and after the completion runs, and
                            // the permit is released in the finally whatever happens.
                            scope.flush();
                            NativeCall nativeCall = scope.nativeCall();
                            // The completion message is built and sent by a kind 17 runner that
                            // the native call executes.
                            nativeCall.execute(new ActionRunner(work, lease, nativeCall, 17));
                            scope.flush();
                        } finally {
                            gate.release();
                        }
                        return Unit.INSTANCE;
                    }
                case 17:
                    {
                        MediaWork work = (MediaWork) this.arg0;
                        MediaLease lease = (MediaLease) this.arg1;
                        NativeCall nativeCall = (NativeCall) this.arg2;
                        // Only the lease that owns this work may complete it; any other lease gets
                        // the failed-requirement throw.
                        if (work.parent == lease) {
                            long sequence = nativeCall.handle;
                            // The completion names the work's id as sequence and its label as
                            // operation_id, and the lease wraps it with the native handle.
                            JSONObject object = new JSONObject().put("kind", "complete").put("sequence", work.id)
                                    .put("operation_id", work.label);
                            object.getClass();
                            JSONObject built = lease.wrap(sequence, object);
                            Tracker callback = new Tracker(18);
                            // The body is empty, and the reply callback passes only the header to
                            // a Tracker of kind 18.
                            nativeCall.media(built, new byte[0], (header, body) -> callback.invoke(header));
                            result = Unit.INSTANCE;
                        } else {
                            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        }
                        return result;
                    }
                case 18:
                    {
                        // Kind 18 passes up to 8192 payload bytes and a JSON request to
                        // CallV2Jni.account, then reads the reply as a 36-byte id followed by a
                        // body.
                        NativeCall nativeCall = (NativeCall) this.arg0;
                        byte[] payload = (byte[]) this.arg1;
                        JSONObject request = (JSONObject) this.arg2;
                        // A handle of zero is refused with CallStatusException(2, 0) before any
                        // buffer is allocated.
                        if (nativeCall.handle == 0L) {
                            throw new CallStatusException(2, 0);
                        }
                        if (payload.length <= 8192) {
                            ByteBuffer input = ByteBuffer.allocateDirect(payload.length);
                            // 8228 bytes is room for the 36-byte id plus a body as large as the
                            // largest payload, 8192 bytes.
                            ByteBuffer output = ByteBuffer.allocateDirect(8228);
                            try {
                                ((Buffer) input.put(payload)).flip();
                                long handle = nativeCall.handle;
                                String text = request.toString();
                                text.getClass();
                                byte[] bytes = text.getBytes(Charsets.UTF_8);
                                bytes.getClass();
                                output.getClass();
                                int written = CallV2Jni.account(handle, bytes, input, output);
                                // A negative count is an error: its magnitude and lastFailureCause
                                // go into the exception, so -5 becomes CallStatusException(5,
                                // cause).
                                if (written < 0) {
                                    throw new CallStatusException(-written, CallV2Jni.lastFailureCause());
                                }
                                // Valid counts run from 36 to 8228. With 100 written, the id takes
                                // 36 bytes and the body 64.
                                if (36 > written || written >= 8229) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                byte[] idBytes = new byte[36];
                                output.get(idBytes);
                                int bodyLength = written - 36;
                                byte[] body = new byte[bodyLength];
                                output.get(body);
                                try {
                                    Charset utf8 = Charsets.UTF_8;
                                    // The 36 id bytes are decoded as UTF-8, which gives the
                                    // 36-character canonical UUID.
                                    String id = new String(idBytes, utf8);
                                    result = new SavedAccount(id, body);
                                } finally {
                                    Arrays.fill(body, 0, bodyLength, (byte) 0);
                                }
                            } finally {
                                ((Buffer) input).clear();
                                // Both direct buffers are overwritten with zeros on every exit.
                                // clear() first resets position and limit, so the whole capacity
                                // is covered.
                                while (input.hasRemaining()) {
                                    input.put((byte) 0);
                                }
                                ((Buffer) output).clear();
                                while (output.hasRemaining()) {
                                    output.put((byte) 0);
                                }
                            }
                        } else {
                            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        }
                        return result;
                    }
                case 19:
                    {
                        NativeCall nativeCall = (NativeCall) this.arg0;
                        CallV2Handle handle = (CallV2Handle) this.arg1;
                        JSONObject command = (JSONObject) this.arg2;
                        // Kind 19 wraps a group room command in the control scope derived from the
                        // native handle and returns the raw exchange reply.
                        JSONObject object = new JSONObject().put("op", "group_room")
                                .put("control_scope", handle.scopeFor(nativeCall.handle))
                                .put("command", command);
                        object.getClass();
                        return nativeCall.exchange(object);
                    }
                case 20:
                    {
                        String mediaId = (String) this.arg0;
                        CallV2Handle handle = (CallV2Handle) this.arg1;
                        NativeCall nativeCall = (NativeCall) this.arg2;
                        mediaId.getClass();
                        // Only a lowercase, canonical version 4 UUID is accepted: it must survive
                        // a parse and print unchanged, have '4' at index 14, and have one of 8, 9,
                        // a or b at index 19. Anything else throws.
                        if (Intrinsics.areEqual(UUID.fromString(mediaId).toString(), mediaId) && mediaId.charAt(14) == '4'
                                && StringUtils.containsChar("89ab", mediaId.charAt(19))) {
                            long controlScope = handle.scopeFor(nativeCall.handle);
                            JSONObject object = new JSONObject().put("control_scope", controlScope).put("media_id", mediaId)
                                    .put("action", new JSONObject().put("kind", "begin"));
                            object.getClass();
                            CallReceiveParser parser = new CallReceiveParser(nativeCall, controlScope, mediaId);
                            // The begin request goes out with an empty body, and
                            // CallReceiveParser, bound to this scope and media id, turns the reply
                            // into the MediaLease.
                            result = (MediaLease) nativeCall.media(object, new byte[0], parser::invoke);
                        } else {
                            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        }
                        return result;
                    }
                case 21:
                    {
                        String callId = (String) this.arg0;
                        String operationId = (String) this.arg1;
                        NativeCall nativeCall = (NativeCall) this.arg2;
                        // Both ids are validated before anything is sent to the native call.
                        CallProtocol.checkIdentifier(callId);
                        CallProtocol.checkIdentifier(operationId);
                        byte[] response;
                        try {
                            JSONObject object = new JSONObject().put("op", "acquire_incoming_answer")
                                    .put("call_id", callId).put("operation_id", operationId);
                            object.getClass();
                            response = nativeCall.exchange(object);
                        } catch (Exception e1) {
                            Object status;
                            try {
                                JSONObject object = new JSONObject().put("op", "call_status");
                                object.getClass();
                                // A failure while fetching the status becomes a Failure, which is
                                // treated the same as having no status.
                                status = CallProtocol.parseStatus(nativeCall.exchange(object));
                            } catch (Throwable e2) {
                                status = new Failure(e2);
                            }
                            NativeCallStatus callStatus = (NativeCallStatus) (status instanceof Failure ? null : status);
                            if (callStatus != null) {
                                result = callStatus.callId;
                            }
                            if (!Intrinsics.areEqual(result, callId) || callStatus.sessionCode == 0) {
                                throw e1;
                            }
                            long handle = nativeCall.handle;
                            long controlScope = callStatus.revision;
                            CallV2Handle callHandle = new CallV2Handle(handle, controlScope);
                            Boolean notPersistent = Boolean.FALSE;
                            return new ValuePair(callHandle, notPersistent);
                        }
                        Charset charset = Charsets.UTF_8;
                        String text = new String(response, charset);
                        JSONObject object = new JSONObject(text);
                        Iterator<String> keys = object.keys();
                        keys.getClass();
                        // The reply must have exactly the keys call_id, control_scope and
                        // answer_prepared, no more and no fewer.
                        if (JsonKeys.toSet(JsonKeys.asSequence(keys))
                                .equals(ArraySets.toSet(new String[]{"call_id", "control_scope", "answer_prepared"}))) {
                            Object scopeValue = object.get("control_scope");
                            // control_scope must be a JSON integer above zero, and call_id must
                            // echo the requested id. For
                            // {"call_id":"c1","control_scope":7,"answer_prepared":true} with
                            // callId c1, the result pairs a handle at scope 7 with TRUE.
                            if (!(scopeValue instanceof Long) && !(scopeValue instanceof Integer) || ((Number) scopeValue).longValue() <= 0L
                                    || !Intrinsics.areEqual(object.getString("call_id"), callId)) {
                                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                            } else {
                                Object prepared = object.get("answer_prepared");
                                // answer_prepared must be a JSON boolean, and it becomes the
                                // second value of the returned pair.
                                if (prepared instanceof Boolean) {
                                    long handle = nativeCall.handle;
                                    scopeValue.getClass();
                                    long longValue = ((Number) scopeValue).longValue();
                                    CallV2Handle callHandle = new CallV2Handle(handle, longValue);
                                    result = new ValuePair(callHandle, prepared);
                                } else {
                                    KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                                }
                            }
                        } else {
                            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        }
                        return result;
                    }
                case 22:
                    {
                        // Kind 22 reads arg2 as the settings and arg1 as the UUID, matching the
                        // crosswise constructor.
                        CallV2Dispatcher authority = (CallV2Dispatcher) this.arg0;
                        AccountSettings settings = (AccountSettings) this.arg2;
                        UUID id = (UUID) this.arg1;
                        PluginHandler plugin = authority.keyManager;
                        String idText = id.toString();
                        idText.getClass();
                        // The key text is checked before the key cache is opened, so a rejected id
                        // leaves the store untouched.
                        CallProtocol.checkKey(idText);
                        KeyCache store = (KeyCache) plugin.primary;
                        store.open();
                        String buildText = settings.keyFor(id);
                        // The key text derived from the settings is used both as the queue key and
                        // as the loader's key.
                        store.enqueue(buildText, new CacheLoader(store, buildText, 2));
                        return Unit.INSTANCE;
                    }
                case 23:
                    {
                        ReceiveConfig config = (ReceiveConfig) this.arg0;
                        Object value = this.arg1;
                        Transformer transformer = (Transformer) this.arg2;
                        Object outcome;
                        // Any throwable from verify, from the receiver or from the transform is
                        // caught and boxed as a Failure, so this branch returns a ResultBox
                        // instead of throwing.
                        try {
                            Checks.verify(value);
                            outcome = transformer.apply(config.exchangeReceiver.invoke());
                        } catch (Throwable e1) {
                            outcome = new Failure(e1);
                        }
                        return new ResultBox(outcome);
                    }
                case 24:
                    {
                        RetryScheduler scheduler = (RetryScheduler) this.arg0;
                        PendingCallState pending = (PendingCallState) this.arg1;
                        Object token = this.arg2;
                        // Runs only if this pending state is still the scheduler's current one and
                        // still holds the same token, both compared by identity. A superseded or
                        // reset state makes this run do nothing.
                        if (scheduler.pending == pending && pending.value == token) {
                            scheduler.run(pending);
                        }
                        return Unit.INSTANCE;
                    }
                case 25:
                    {
                        ValueMapper queue = (ValueMapper) this.arg0;
                        ValueMapper other = (ValueMapper) this.arg1;
                        ActionTask work = (ActionTask) this.arg2;
                        // Posts to queue a PeerTask of kind 2 that carries the other mapper and
                        // the work.
                        queue.post(new PeerTask(other, 2, work));
                        return Unit.INSTANCE;
                    }
                case 26:
                    {
                        RtcWorkHandle handle = (RtcWorkHandle) this.arg0;
                        PendingTask pending = (PendingTask) this.arg1;
                        byte[] value = (byte[]) this.arg2;
                        String label = pending.type;
                        value.getClass();
                        handle.getClass();
                        label.getClass();
                        // Logs the value under the pending task's type only while the handle is
                        // open. A closed handle reports a failed check and returns null.
                        if (!handle.closed) {
                            handle.logger.invoke(label, value);
                            result = Unit.INSTANCE;
                        } else {
                            Analytics.reportFailure("Check failed.");
                        }
                        return result;
                    }
                case 27:
                    {
                        JournalEntry entry = (JournalEntry) this.arg0;
                        CallV2Session session = (CallV2Session) this.arg1;
                        kotlin.jvm.functions.Function0 supplier = (kotlin.jvm.functions.Function0) this.arg2;
                        // The journal entry is released before the closing check, so it is
                        // released even when the session is closing and the supplier is skipped.
                        if (entry != null) {
                            entry.release(0);
                        }
                        if (!session.closing.get()) {
                            CallTrace trace = session.tracer;
                            tracing.CallContext.runTraced(trace, supplier);
                        }
                        return Unit.INSTANCE;
                    }
                case 28:
                    {
                        CallAudioController controller = (CallAudioController) this.arg0;
                        ValueSupplier check = (ValueSupplier) this.arg1;
                        Context context = (Context) this.arg2;
                        // The controller must still be the active one, and either the check must
                        // pass or enforcePolicy must be set. Otherwise a failure is reported and null
                        // is returned.
                        if (CallManager.activeCall == controller && ((Boolean) check.get() || controller.enforcePolicy)) {
                            // 0 is PackageManager.PERMISSION_GRANTED. Without RECORD_AUDIO, no
                            // service starts and no timeout is posted.
                            if (context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                                // The voice service is started only if the controller has none.
                                // API 26 and later need a foreground-service start, and older
                                // versions use startService.
                                if (controller.voiceService == null) {
                                    Intent intent = new Intent(context, CallV2VoiceService.class)
                                            .putExtra("call_v2_occurrence", controller.sessionId);
                                    intent.getClass();
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        NotificationBuilders.startForegroundService(context, intent);
                                    } else {
                                        context.startService(intent);
                                    }
                                }
                                // A CallTimeoutTask of kind 4 is posted for 60000 ms, that is 60
                                // seconds, on every successful pass, whether the service was just
                                // started or was already running.
                                CallManager.handler.postDelayed(new CallTimeoutTask(controller, 4), 60000L);
                                result = Unit.INSTANCE;
                            } else {
                                Analytics.reportFailure("Check failed.");
                            }
                        } else {
                            Analytics.reportFailure("Check failed.");
                        }
                        return result;
                    }
                default:
                    {
                        // Every kind not matched above, negative or 29 and above, ends up here:
                        // the function gets the controller's state, then the supplier runs and its
                        // value is discarded.
                        UnaryFunction function = (UnaryFunction) this.arg0;
                        CallAudioController controller = (CallAudioController) this.arg1;
                        ValueSupplier supplier = (ValueSupplier) this.arg2;
                        function.invoke(controller.state);
                        supplier.get();
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable undeclared) {
            // rethrow never returns normally; writing throw here only satisfies the compiler's
            // flow check.
            throw rethrow(undeclared);
        }
    }

    /** ValueSupplier's method: runs the action, as get() does. */
    @Override
    public final Object invoke() {
        return get();
    }

    /**
     * Stores the arguments in order with the kind last, unlike the crosswise kind 22 constructor;
     * kind 16 builds its completion this way as new ActionRunner(work, lease, nativeCall, 17).
     */
    public ActionRunner(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Throws the given throwable as it is. The cast to T is unchecked and erased, so checked
     * exceptions leave methods that do not declare them; the RuntimeException return type only
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
