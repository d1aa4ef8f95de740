/*
 * Clears missed-call notifications and queues caller-resolution work onto one shared background
 * thread. cancelMissedCalls runs on the main thread: it bumps a generation counter, cancels posted
 * missed-call notifications, then queues a ContextTask. The two resolve methods queue an
 * AttachmentTask on the same executor. MissedCallNotifier instances record the generation when
 * they are created and post nothing if a clear has happened since.
 */
package app.call2;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import c6.ContextTask;
import threads.NamedDaemonThreadFactory;
import app.transfer.AttachmentTask;
import app.transfer.ReplyHandler;
import vc.Analytics;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CallNotifications {

    /**
     * A single daemon thread runs tasks one at a time in submission order, so queued clears and
     * resolutions never overlap.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(8));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Changed only in cancelMissedCalls, on the main thread. Example: a notifier created at
     * generation 5 posts nothing once a clear has raised this to 6.
     */
    public static long generation;

    public static void cancelMissedCalls(Context context) {
        context.getClass();
        // Off the main looper, this reports a failure and returns without bumping the generation,
        // cancelling anything or queuing the task.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Analytics.fail("Check failed.");
            return;
        }

        generation++;

        try {
            NotificationManager m =
                    context.getSystemService(NotificationManager.class);

            StatusBarNotification[] activeNotifications = m.getActiveNotifications();
            activeNotifications.getClass();

            ArrayList<StatusBarNotification> missed = new ArrayList<>();
            for (StatusBarNotification notification : activeNotifications) {
                String tag = notification.getTag();
                // Missed-call tags are this prefix plus a hash token, as MissedCallNotifier builds
                // them, so only those notifications are collected.
                if (tag != null && wf.o.P(tag, "polymorph.calls-v2.missed.", false)) {
                    missed.add(notification);
                }
            }

            for (StatusBarNotification notification : missed) {
                m.cancel(
                        notification.getTag(),
                        notification.getId()
                );
            }
        } catch (Throwable ignored) {
        }

        executor.execute(new ContextTask(context, 4));
    }

    public static void resolveCaller(Context context, xe.e_2 installation, String payloadData, String callback, of.p_2 key, int i) {
        // Bits of i drop optional arguments: bit 4 nulls payloadData and bit 8 nulls callback, so
        // i = 12 passes both as null.
        payloadData = (i & 4) != 0 ? null : payloadData;
        callback = (i & 8) != 0 ? null : callback;

        context.getClass();

        // With no installation nothing is queued and key is never called.
        if (installation == null) return;

        executor.execute(
                new AttachmentTask(
                        context,
                        installation,
                        payloadData,
                        callback,
                        key::h
                )
        );
    }

    /**
     * Resolves by the string key instead of an installation object, with no null checks, and
     * passes the given reply handler straight through.
     */
    public static void resolveCallerById(Context context, String payloadData, String callback, String key, ReplyHandler runnable) {

        executor.execute(
                new AttachmentTask(
                        context,
                        key,
                        payloadData,
                        callback,
                        runnable
                )
        );
    }
}
