/*
 * Foreground service that keeps the process running while transfers finish. BEGIN and END intents
 * add or remove ids in a static set, and the service stops itself once the set is empty. While ids
 * remain it shows an ongoing notification. It holds a CPU wake lock only while some id starts with
 * "cloud-prepare-" or "cloud-reading-". onTimeout drops every id and shuts down.
 */
package io.polymorph.polymorph;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import io.polymorph.polymorph.direct.R;

import java.util.Iterator;
import java.util.LinkedHashSet;

import notifications.ChannelRegistrar;
import builders.NotificationBuilders;

import compat.ServiceCompat;

import app.transfer.NotificationChannels;

import text.StringMatch;
import text.StringsKt;

import collections.Lists;

public final class BackgroundTransferHoldService extends Service {
    /**
     * Static, so ids survive across service instances; every access synchronizes on the set
     * itself.
     */
    public static final LinkedHashSet<String> activeTransferIds = new LinkedHashSet<>();
    /**
     * Non-null only while this instance holds a lock it created; releaseWakeLock clears it.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Can be called repeatedly: a null field is skipped, an unheld lock is not released again, and
     * the field always ends null.
     */
    public final void releaseWakeLock() {
        PowerManager.WakeLock wakeLock2 = this.wakeLock;
        if (wakeLock2 == null) {
            return;
        }
        if (wakeLock2.isHeld()) {
            wakeLock2.release();
        }
        this.wakeLock = null;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // A null intent yields an empty action, which neither adds nor removes an id, so the
        // service just re-evaluates the current set.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action == null) {
            action = "";
        }
        String id;
        if (intent != null) {
            id = intent.getStringExtra("");
        } else {
            id = null;
        }
        if (id == null) {
            id = "";
        }
        LinkedHashSet<String> ids = activeTransferIds;
        synchronized (ids) {
            if (action.equals("io.polymorph.polymorph.transfer.BEGIN")) {
                // Blank ids are ignored for both BEGIN and END.
                if (!StringsKt.isBlank(id)) {
                    ids.add(id);
                }
            } else if (action.equals("io.polymorph.polymorph.transfer.END") && !StringsKt.isBlank(id)) {
                ids.remove(id);
            }
            if (!action.equals("io.polymorph.polymorph.transfer.BEGIN")) {
                action.equals("io.polymorph.polymorph.transfer.END");
            }
            ids.size();
            if (!ids.isEmpty()) {
                Iterator iterator = ids.iterator();
                int readingCount = 0;
                while (iterator.hasNext()) {
                    if (StringMatch.startsWith((String) iterator.next(), "cloud-reading-", false) && ++readingCount < 0) {
                        Lists.throwCountOverflow();
                    }
                }
            }
            if (!ids.isEmpty()) {
                Iterator iterator = ids.iterator();
                int prepareCount = 0;
                while (iterator.hasNext()) {
                    if (StringMatch.startsWith((String) iterator.next(), "cloud-prepare-", false) && ++prepareCount < 0) {
                        Lists.throwCountOverflow();
                    }
                }
            }
            // The last END empties the set. The lock is released, the notification removed and the
            // service stopped while the set is still locked.
            if (ids.isEmpty()) {
                releaseWakeLock();
                stopForeground(1);
                stopSelf();
                return 2;
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        Notification notification;
        if (sdk >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            ChannelRegistrar.ensureRegistered();
            NotificationChannel channel = NotificationChannels.createTransfersChannel();
            NotificationBuilders.configure(channel);
            manager.createNotificationChannel(channel);
            notification = NotificationChannels.createTransferNotification(this).setSmallIcon(R.drawable.ic_stat_polymorph).setContentTitle("Nimbus")
                    .setContentText("Finishing transfer").setOngoing(true).setCategory("progress").build();
        } else {
            notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_stat_polymorph)
                    .setContentTitle("Nimbus").setContentText("Finishing transfer").setOngoing(true)
                    .setCategory("progress").build();
        }
        // From API 29 the notification is started through ServiceCompat; earlier releases pass the
        // fixed id 9437 directly.
        if (sdk >= 29) {
            ServiceCompat.startForeground(this, notification);
        } else {
            startForeground(9437, notification);
        }
        // Cloud preparation and reading need the CPU to stay awake.
        boolean hasPrepare = false;
        synchronized (ids) {
            for (String transferId : ids) {
                if (StringMatch.startsWith(transferId, "cloud-prepare-", false) || StringMatch.startsWith(transferId, "cloud-reading-", false)) {
                    hasPrepare = true;
                    break;
                }
            }
        }
        if (hasPrepare) {
            // A lock that is already held is kept rather than replaced, so a new command does not
            // restart its timeout.
            PowerManager.WakeLock wakeLock2 = this.wakeLock;
            if (wakeLock2 != null && wakeLock2.isHeld()) {
                return 2;
            }
            PowerManager.WakeLock newWakeLock = getSystemService(PowerManager.class)
                    .newWakeLock(1, "Nimbus:CloudPreparation");
            // Not reference counted, so the single release in releaseWakeLock frees it.
            newWakeLock.setReferenceCounted(false);
            // The timeout is 21,600,000 ms, or 6 hours; after that the lock is released even if no
            // END arrives.
            newWakeLock.acquire(21600000L);
            this.wakeLock = newWakeLock;
            return 2;
        }
        // No cloud ids remain, so any lock taken for earlier ones is dropped while the service
        // keeps running.
        releaseWakeLock();
        return 2;
    }

    @Override
    public final void onTimeout(int startId, int foregroundServiceType) {
        // The timeout clears all ids, not just one, so later END intents for them find nothing to
        // remove.
        synchronized (activeTransferIds) {
            activeTransferIds.clear();
        }
        releaseWakeLock();
        stopForeground(1);
        stopSelf();
    }
}
