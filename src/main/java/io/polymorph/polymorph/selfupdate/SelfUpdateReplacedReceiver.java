package io.polymorph.polymorph.selfupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import io.polymorph.polymorph.direct.R;

import notifications.ChannelRegistrar;

import kotlin.jvm.internal.Intrinsics;

import compat.CallAvatarTask;
import compat.NotificationBuilder;

import setup.ChannelConfigurer;

import updater.UpdateChannels;

import app.selfupdate.InstallStatus;

import text.Patterns;

/**
 * Handles MY_PACKAGE_REPLACED: reads the "installing" marker from plain SharedPreferences and, if the
 * replace followed a recent self-update started by Polymorph, notifies the user.
 */
public final class SelfUpdateReplacedReceiver extends BroadcastReceiver {
    /**
     * MY_PACKAGE_REPLACED is delivered only to the package that was replaced. Other actions are
     * ignored.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("polymorph_self_update", 0);
        long marker = prefs.getLong("installing_at", 0);
        // The marker is removed before the window check, so even a stale or rejected marker is
        // used up. A later replace with no new marker then fails the check below.
        prefs.edit().remove("installing_at").apply();

        // We only speak up if this replace was initiated by us: a recent, valid "installing" marker.
        // Marker is single-shot, so a later package replace is NOT claimed by us.
        final long installingHandoffWindow = 30 * 60 * 1000L; // 30 minutes, in ms
        Patterns installStatus = InstallStatus.Companion;
        long now = System.currentTimeMillis();
        // A missing marker (default 0), a marker in the future (clock moved back) or one older
        // than 30 minutes stays silent. Example: a replace 31 minutes later is 1,860,000 ms, above
        // the 1,800,000 ms limit.
        if (marker <= 0 || now < marker || now - marker > installingHandoffWindow) {
            return;
        }

        // From here this was our self-update: notify the user.
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        // With no launcher activity there is nothing for the notification to open, so none is
        // posted.
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // A SecurityException from the notification calls is swallowed, and the receiver ends
        // without a notification.
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(NotificationManager.class);
            // The channel is created only on API 26+ and only when none is found, so an existing
            // channel is reused as it is.
            if (Build.VERSION.SDK_INT >= 26 && nm != null && UpdateChannels.find(nm) == null) {
                ChannelRegistrar.prepare();
                NotificationChannel ch = UpdateChannels.create();
                ChannelConfigurer.configure(ch);
                nm.createNotificationChannel(ch);
            }
            // Android 12+ requires an explicit mutability flag on a PendingIntent.
            PendingIntent pi = PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder builder = new NotificationBuilder(context, "polymorph_updates");
            builder.notification.icon = R.drawable.ic_stat_polymorph;
            builder.title = NotificationBuilder.limitLength("Polymorph was updated");
            builder.text = NotificationBuilder.limitLength("Tap to open Polymorph.");
            builder.contentIntent = pi;
            builder.setFlag(16, true);
            builder.timeoutMs = 30 * 60 * 1000L; // drop the stale "updated" prompt after 30 min
            builder.category = "status";
            Notification n = builder.build();
            // Nothing is posted while the user has notifications turned off.
            if (new CallAvatarTask(context).manager.areNotificationsEnabled()) {
                new CallAvatarTask(context).notify(24095, n);
            }
        } catch (SecurityException ignored) {
        }
    }
}
