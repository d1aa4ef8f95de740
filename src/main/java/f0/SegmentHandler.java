/*
 * Runs one of six jobs, chosen by an integer mode, through the single a() entry point. Some modes
 * build and return an object: a LeasedEntry, or an xe.e_2 wrapping the cloud-upload stores. The
 * others tear down stored state for calls, push notifications, background file transfers or the v2
 * call store. The teardown jobs mostly clear static in-memory collections, under the lock their
 * owning class exposes where there is one, then remove SharedPreferences keys. Mode 2 is handed to
 * clearPushState, whose failures leave through rethrow unchanged.
 */
package f0;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.impl.WorkDatabase;

import app.camera.util.SwitchTask;

import com.google.firebase.messaging.FirebaseMessaging;

import app.cloud.upload.CallConfig;
import app.cloud.upload.ServiceAdapter;

import je.EventSink;

import java.io.File;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.transfer.CallEventBridge;
import app.transfer.FileStore;
import app.transfer.FileTransfer;
import app.transfer.JournalStore;
import app.transfer.LeaseStore;
import app.transfer.PreviewKeyHandler;
import app.transfer.PushNotifier;
import app.transfer.ReminderUploadHelpers;
import app.transfer.SafeNoteSink;

import app.call2.CallProtocol;

import vc.Analytics;

public final class SegmentHandler implements of.a_2 {
    /**
     * Selects the branch in a(); any value other than 0 through 4 falls into the default
     * cloud-upload branch.
     */
    public final int mode;
    public final Context context;

    public SegmentHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Clears push state in a fixed order: cancel delivered notifications, drop the notifier prefs,
     * drop the preview-key prefs and keystore alias, delete the cached message and avatar
     * directories, empty the recently shown ids, attempt Firebase token deletion, then remove the
     * stored token keys.
     */
    private Object clearPushState() {
        try {
            Context context = this.context;
            PushNotifier pushNotifier = PushNotifier.INSTANCE;
            // getClass() is called only so that a null context throws NullPointerException here,
            // before any state is touched.
            context.getClass();
            Context applicationContext2 = context.getApplicationContext();
            applicationContext2.getClass();
            // Delivered notifications are cancelled before the notifier's preferences are cleared; its
            // own lock guards those edits.
            pushNotifier.cancelDelivered(applicationContext2);
            synchronized (pushNotifier) {
                SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("polymorph_android_push", 0);
                sharedPreferences.getClass();
                ReminderUploadHelpers.removePrefsKeys(sharedPreferences, PushNotifier.prefKeys);
            }
            synchronized (PreviewKeyHandler.tertiary) {
                SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("polymorph_android_push_preview_key", 0);
                sharedPreferences.getClass();
                ReminderUploadHelpers.removePrefsKeys(sharedPreferences, null);
                // The keystore is loaded with a null parameter before use, and the alias is
                // checked first so deleteEntry runs only when the entry exists.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (keyStore.containsAlias("polymorph_push_preview_wrap_key_v1")) {
                    keyStore.deleteEntry("polymorph_push_preview_wrap_key_v1");
                }
            }
            File file = new File(applicationContext2.getApplicationContext().getNoBackupFilesDir(), "polymorph_notifications/push_messages");
            // Each directory deletion has its own catch, so a failure on one still lets the
            // remaining steps run.
            try {
                if (file.exists()) {
                    kf.j_2.V(file);
                }
            } catch (Throwable unused) {
            }
            try {
                kf.j_2.V(new File(a.a_2.m(applicationContext2.getApplicationContext()), "notification_avatars"));
            } catch (Throwable unused2) {
            }
            ReleaseTask releaseTask = PushNotifier.recentlyShownIds;
            ReleaseTask releaseTask2 = PushNotifier.recentlyShownIds;
            // Both locals read the same static field, so the lock and the cleared set are the same
            // object.
            synchronized (releaseTask2) {
                releaseTask.entries.clear();
            }
            // Token deletion is best effort. When e() returns null, the task comes from
            // m6.a_2.n(null); otherwise a pc.k_2 runnable is started on a new single-thread
            // executor and completionSource's task is used. That task is passed to m6.a_2.c with
            // 5L, and any throwable is ignored.
            try {
                FirebaseMessaging firebaseMessaging;
                synchronized (FirebaseMessaging.class) {
                    firebaseMessaging = FirebaseMessaging.getInstance(vb.f_2.b());
                }
                xa.m_2 deleteTask;
                if (firebaseMessaging.e() == null) {
                    deleteTask = m6.a_2.n(null);
                } else {
                    xa.h_2 completionSource = new xa.h_2();
                    Executors.newSingleThreadExecutor(new fa.a_2("Firebase-Messaging-Network-Io"))
                            .execute(new pc.k_2(firebaseMessaging, completionSource, 1));
                    deleteTask = completionSource.a;
                }
                m6.a_2.c(deleteTask, 5L);
            } catch (Throwable unused3) {
            }
            // The fcm_token keys are removed only after the deletion attempt, under the same
            // notifier lock as the earlier prefs edit.
            synchronized (pushNotifier) {
                SharedPreferences sharedPreferences = applicationContext2.getSharedPreferences("polymorph_android_push", 0);
                sharedPreferences.getClass();
                ReminderUploadHelpers.removePrefsKeys(sharedPreferences, kotlin.collections.CollectionsKt.listOf(new String[]{"fcm_token", "fcm_token_error"}));
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = null;
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                return new LeasedEntry(context);
            }
            case 1: {
                Context context2 = this.context;
                EventSink eventSink = CallEventBridge.eventSink;
                context2.getClass();
                Context applicationContext = context2.getApplicationContext();
                // Mode 1 first empties CallEventBridge's in-memory call tracking. pendingEvents is
                // the lock for terminalCalls and the call-events prefs, so those three are cleared
                // together.
                SafeNoteSink.INSTANCE.acceptName(null);
                PreviewKeyHandler.primary.stopRingback(null);
                CallEventBridge.callAvatarPaths.clear();
                CallEventBridge.activeCalls.clear();
                CallEventBridge.surfaceEndCalls.clear();
                CallEventBridge.cancelledNotifications.clear();
                ArrayList arrayList = CallEventBridge.pendingEvents;
                synchronized (arrayList) {
                    arrayList.clear();
                    CallEventBridge.terminalCalls.clear();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("polymorph_android_call_events", 0);
                    sharedPreferences.getClass();
                    ReminderUploadHelpers.removePrefsKeys(sharedPreferences, null);
                }
                // The cached avatar prefs are cleared outside that lock.
                SharedPreferences avatarPreferences = applicationContext.getSharedPreferences("cached_call_avatars", 0);
                avatarPreferences.getClass();
                ReminderUploadHelpers.removePrefsKeys(avatarPreferences, null);
                break;
            }
            case 2:
                return clearPushState();
            case 3: {
                Context context5 = this.context;
                // reading the field makes sure the transfer class is initialized
                ExecutorService executor = FileTransfer.executor;
                Context applicationContext4 = context5.getApplicationContext();
                y6.p_2 workManager = y6.p_2.e(applicationContext4);
                ((p1.l_2) workManager.a("polymorph_file_transfer").a).get();
                ConcurrentHashMap workIds = FileTransfer.activeTransfers;
                for (Object workId : workIds.values()) {
                    ((p1.l_2) workManager.b((UUID) workId).a).get();
                }
                workIds.clear();
                SharedPreferences transferPreferences = applicationContext4.getSharedPreferences("polymorph_background_file_transfers", 0);
                ReminderUploadHelpers.removePrefsKeys(transferPreferences, null);
                WorkDatabase workDatabase = workManager.c;
                x6.a_2 configuration = workManager.b;
                g7.i taskExecutor = workManager.d;
                x6.j_2 tracer = configuration.l;
                d6.a0_2 serialExecutor = (d6.a0_2) taskExecutor.n;
                ((p1.l_2) g7.f_2.u(tracer, "PruneWork", serialExecutor, new androidx.lifecycle.r0_2(workDatabase, 4)).a).get();
                break;
            }
            case 4: {
                Context context3 = this.context;
                context3.getClass();
                CallProtocol.initCallStore(context3).clearFor("");
                Context applicationContext3 = context3.getApplicationContext();
                // commit() writes synchronously and returns false on failure; in that case an
                // error is logged and null is returned instead of Unit.
                if (applicationContext3.getSharedPreferences("polymorph_calls_v2_failures", 0).edit().clear().commit()) {
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    Analytics.logError("preferences commit failed");
                }
                return unit;
            }
            default: {
                Context context4 = this.context;
                // Builds the cloud-upload stack: a JournalStore queue file and a FileStore account
                // file under no-backup storage, a CallConfig over the account store, and a
                // SwitchTask on the logged-out marker path, all joined in a LeaseStore.
                ServiceAdapter queueAdapter = new ServiceAdapter(context4, 20);
                queueAdapter.prepare();
                // reading the field makes sure the queue class is initialized
                Object queueCompanion = JournalStore.runLocks;
                Path queuePath = new File(context4.getNoBackupFilesDir(), "cloud-upload-queue-v1").toPath();
                JournalStore queueStore = new JournalStore(Objects.requireNonNull(queuePath), queueAdapter);
                Path accountPath = new File(context4.getNoBackupFilesDir(), "cloud-upload-account-v1").toPath();
                // reading the field makes sure the account store class is initialized
                Object accountCompanion = FileStore.ownerOnlyAttribute;
                FileStore accountStore = new FileStore(Objects.requireNonNull(accountPath));
                g7.c_2 authAdapter = new g7.c_2(context4, "io.polymorph.cloud-upload-auth.v1");
                CallConfig callConfig = new CallConfig(accountStore, 20, authAdapter);
                Path loggedOutPath = new File(a.a_2.m(context4), "auth_state.json.logged-out").toPath();
                SwitchTask switchTask = new SwitchTask(loggedOutPath, 12);
                LeaseStore leaseStore = new LeaseStore(accountStore, callConfig, queueStore, switchTask);
                // The returned list names the account file, then the queue file. The queue path is
                // rebuilt from the same directory and name as queuePath, so both entries refer to
                // the store files in use.
                Path[] paths = new Path[2];
                paths[0] = accountPath;
                paths[1] = new File(context4.getNoBackupFilesDir(), "cloud-upload-queue-v1").toPath();
                List list = kotlin.collections.CollectionsKt.listOf(paths);
                return new xe.e_2(leaseStore, list);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The cast to an inferred type lets callers throw any Throwable, checked or not, without
     * declaring it. The cast is erased, so the original object is thrown and no RuntimeException
     * is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
