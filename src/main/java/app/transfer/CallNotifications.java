/*
 * Static helpers for call notifications and call workers. cancelAllNotifications first clears the
 * delivered push notifications, then cancels every notification through the system
 * NotificationManager. hasPendingCallWorkers returns true only when no call start is pending, the
 * bridge is not busy, and no work status for either named worker has state 2. It checks the names
 * in order and stops at the first match.
 */
package app.transfer;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;

import app.call.WorkNameQuery;
import app.call2.CallProtocol;
import app.cloud.upload.AudioRouteListener;
import collections.Lists;
import com.bumptech.glide.FutureLauncher;
import errors.Analytics;
import execution.TaskQueue;
import threads.NamedDaemonThreadFactory;
import work.WorkStatus;
import workscheduling.WorkScheduler;
import workstatus.StatusLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CallNotifications {

    public static final CallNotifications INSTANCE = new CallNotifications();
    /**
     * A single-thread executor whose threads come from NamedDaemonThreadFactory, so submitted
     * tasks run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(1));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The worker names are looked up one by one as work names in the WorkManager database.
     */
    public static final List WORKER_NAMES = Lists.listOf(new String[]{"io.polymorph.polymorph.callsv2.CallV2WakeWorker", "io.polymorph.polymorph.callsv2.CallV2TerminalWorker"});

    public static void cancelAllNotifications(Context context) {
        PushNotifier.INSTANCE.cancelDelivered(context);
        Object systemService = context.getSystemService("notification");
        NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        } else {
            // A missing notification service is reported to Analytics instead of being thrown.
            Analytics.fail("notification service unavailable");
        }
    }

    public static boolean hasPendingCallWorkers(Context context) {
        boolean callStartPending;
        // Read under CallProtocol.lock, so a writer that holds the same lock is seen consistently.
        synchronized (CallProtocol.lock) {
            callStartPending = CallProtocol.pendingCallStart != null;
        }
        // A pending call start or a busy bridge gives false without querying any work status.
        if (callStartPending || CallEventBridge.isBusy()) {
            return false;
        }
        WorkScheduler scheduler = WorkScheduler.getInstance(context);
        List col = WORKER_NAMES;
        // An empty name list would give true without any status query.
        if (col != null && col.isEmpty()) {
            return true;
        }
        Iterator it = col.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            WorkDatabase workDatabase = scheduler.database;
            AudioRouteListener taskExecutor = scheduler.taskExecutor;
            WorkNameQuery query = new WorkNameQuery(name, 0);
            TaskQueue queue = (TaskQueue) taskExecutor.serialExecutor;
            // Queues the status load on the scheduler's serial executor and blocks on future.get()
            // until it finishes, so each name costs one synchronous database query.
            Iterable iterable = (Iterable) FutureLauncher.launch(queue, "loadStatusFuture", new StatusLoader(query, workDatabase)).future.get();
            boolean isCollection = iterable instanceof Collection;
            // A non-Collection iterable is always iterated. An empty Collection is skipped.
            if (!isCollection || !((Collection) iterable).isEmpty()) {
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    // The first status with state 2, for any name, ends the search with false.
                    if (((WorkStatus) it2.next()).state == 2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
