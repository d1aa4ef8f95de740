/*
 * Keeps a foreground service running while calls are active, tracking them in the shared static
 * activeCalls map. BEGIN intents add or refresh an ActiveCall built from the intent extras, and
 * END intents remove one. After each change the service either stops because no call remains or
 * posts an ongoing-call notification through showCallNotification and enters the foreground. The
 * notification opens IncomingCallActivity and offers a hang-up broadcast to
 * AndroidCallActionReceiver. Within this class the map is read and written only while holding its
 * own monitor.
 */
package io.polymorph.polymorph;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import io.polymorph.polymorph.direct.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import events.EventSink;

import kotlin.jvm.internal.Intrinsics;

import notify.NotificationBuilders;

import service.ForegroundServices;

import app.call2.CallProtocol;

import app.transfer.ActiveCall;
import app.transfer.CallEventBridge;

import app.support.permission.PermissionCompat;

import channel.ChannelRegistrar;

import person.PersonBuilders;

import text.ByteEncoding;
import text.StringOps;

import collect.CollectionHelpers;

public final class AndroidCallForegroundService
        extends Service {
    public AndroidCallForegroundService
            () { super(); }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final void onDestroy() {
        // Clears instance only if it still refers to this object, so a service created in the
        // meantime stays published.
        if (this == instance) instance = null;
        foregroundActive = false;
        new app.transfer.ServiceStopTask(stoppedSink, 0).run();
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered on a sticky restart, gives an empty action and call id,
        // which matches neither BEGIN nor END and only re-evaluates the calls already held.
        var action = (intent != null) ? intent.getAction() : null;
        String act = (action != null) ? action : "";
        var intentId = (intent != null) ? intent.getStringExtra("call_id") : null;
        // The call id is trimmed, so " abc " and "abc" name the same map entry.
        String cid = StringOps.trim((intentId == null) ? "" : intentId).toString();
        try {
            if (act.equals("io.polymorph.polymorph.call.BEGIN")) {
                boolean hasPending;
                synchronized (CallProtocol.lock) {
                    hasPending = null != CallProtocol.pendingCallStart;
                }
                // While CallProtocol holds a pending call start, a BEGIN is not recorded; the
                // service stops only if it tracks no calls, otherwise it runs on unchanged.
                if (hasPending) {
                    boolean empty;
                    synchronized (activeCalls) {
                        empty = activeCalls.isEmpty();
                    }
                    if (empty) stopSelfResult(startId);
                    return Service.START_NOT_STICKY;
                }
            }
            boolean deviceLocked = false;
            LinkedHashMap map = activeCalls;
            synchronized (map) {
                if (act.equals("io.polymorph.polymorph.call.BEGIN")) {
                    int len = cid.length();
                    if (len > 0) {
                        // Checked before the put so the lock-screen test below runs only for a
                        // call id not seen before.
                        boolean exists = map.containsKey(cid);
                        String convId = (intent != null)
                                ? intent.getStringExtra("conversation_id")
                                : null;
                        String cvId = (convId == null) ? "" : convId;
                        String dispNm = (intent != null) ? intent.getStringExtra("display_name") : null;
                        String dName = (dispNm == null) ? "" : dispNm;
                        String transport =
                                (intent != null) ? intent.getStringExtra("call_transport") : null;
                        String callTransport = (transport == null) ? "" : transport;
                        String avatar =
                                (intent != null) ? intent.getStringExtra("avatar_path") : null;
                        String avatarPath = (avatar == null) ? "" : avatar;
                        boolean isVideo =
                                (intent != null) && intent.getBooleanExtra(
                                        "has_video", false);
                        // Missing extras default to "" or false, so the entry never holds a null
                        // string.
                        ActiveCall ac =
                                new ActiveCall(cid, cvId, dName,
                                        callTransport, avatarPath, isVideo);
                        // A repeated BEGIN replaces the entry's data, and LinkedHashMap keeps the
                        // key in its original insertion position.
                        map.put(cid, ac);
                        if (!exists) {
                            // The device counts as locked if the keyguard is up or, failing that,
                            // the screen is not interactive.
                            KeyguardManager kg = getSystemService(KeyguardManager.class);
                            if (kg != null && kg.isKeyguardLocked()) {
                                deviceLocked = true;
                            } else {
                                PowerManager pm = getSystemService(PowerManager.class);
                                deviceLocked = pm != null && !pm.isInteractive();
                            }
                        }
                    }
                } else if (act.equals("io.polymorph.polymorph.call.END") && cid.length() > 0) {
                    map.remove(cid);
                }
                // With no calls left, the notification is removed and the service stops; an END
                // for the last call therefore ends the service.
                if (map.isEmpty()) {
                    foregroundActive = false;
                    stopForeground(1);
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
                Collection values = map.values();
                // The notification describes the call CollectionHelpers.first picks from the map
                // values, which need not be the call this intent named.
                ActiveCall activeCall = (ActiveCall) CollectionHelpers.first(values);
                boolean hasVideo = activeCall.hasVideo;
                // A result of 0 means granted; the camera permission is checked only for video
                // calls.
                int mic =
                        PermissionCompat.checkPermission(this, "android.permission.RECORD_AUDIO");
                boolean hasPerm =
                        (mic == 0) && (!hasVideo || PermissionCompat.checkPermission(this,
                                "android.permission.CAMERA") == 0);
                // Without the needed permissions the chosen call is dropped and the whole service
                // stops.
                if (!hasPerm) {
                    map.remove(activeCall.callId);
                    stopForeground(1);
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
                try {
                    showCallNotification(activeCall);
                    // The call screen opens only when the device was locked and the call shown is
                    // the one this BEGIN just added.
                    if (deviceLocked && Intrinsics.areEqual(activeCall.callId, cid)) {
                        EventSink eventSink = CallEventBridge.eventSink;
                        CallEventBridge.startActiveCallSurface(this,
                                activeCall.callId, activeCall.conversationId,
                                activeCall.hasVideo ? "video" : "audio",
                                activeCall.callTransport, activeCall.displayName);
                    }
                } catch (SecurityException ex) {
                    // Entering the foreground can throw SecurityException; the shown call is then
                    // dropped and the service stopped.
                    activeCalls.remove(activeCall.callId);
                    stopForeground(1);
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
                // START_STICKY lets the system restart the service with a null intent, which the
                // code above treats as a plain re-check.
                return Service.START_STICKY;
            }
        } finally {
            // Runs on every return path, including the early pending-start return, so each
            // processed call id leaves pendingCallIds.
            pendingCallIds.remove(cid);
        }
    }

    /**
     * Set false on destroy and when no calls remain; showCallNotification reads it to add 0x20 to
     * the foreground service type.
     */
    public static volatile boolean foregroundActive;
    /**
     * Lets other code reach the running service; null before onCreate and after that instance is
     * destroyed.
     */
    public static volatile AndroidCallForegroundService instance;
    /** The polymorph/call_foreground channel, told "stopped" once the service is gone. */
    public static volatile bridge.Logger2 stoppedSink;
    /**
     * Keyed by trimmed call id, in insertion order, and static so it outlives any one service
     * instance.
     */
    public static final LinkedHashMap activeCalls = new LinkedHashMap<>();
    /**
     * A concurrent set, so the removal in onStartCommand needs no lock.
     */
    public static final ConcurrentHashMap.KeySetView pendingCallIds = ConcurrentHashMap.newKeySet();

    /**
     * Builds the ongoing-call notification for activeCall and puts the service in the foreground
     * with it; onStartCommand calls it while holding the activeCalls lock.
     */
    public final void showCallNotification(ActiveCall activeCall) {
        // On API 26 and later the notification channel is created only when
        // NotificationBuilders.findChannel reports none.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (NotificationBuilders.findChannel(nm) == null) {
                ChannelRegistrar.prepare();
                NotificationChannel channel = NotificationBuilders.newChannel();
                NotificationBuilders.prepareChannel(channel);
                NotificationBuilders.finishChannel(channel);
                nm.createNotificationChannel(channel);
            }
        }
        var intent = new Intent(this, IncomingCallActivity.class);
        intent.setFlags(872415232);
        intent.putExtra("polymorph_android_call", true);
        intent.putExtra("kind", "active_call");
        var convId = activeCall.conversationId;
        var callTransport = activeCall.callTransport;
        var avatarPath = activeCall.avatarPath;
        var senderLabel = activeCall.displayName;
        var hasVideo = activeCall.hasVideo;
        var callId = activeCall.callId;
        intent.putExtra("conversation_id", convId);
        intent.putExtra("call_id", callId);
        intent.putExtra("call_kind", hasVideo ? "video" : "audio");
        intent.putExtra("call_transport", callTransport);
        intent.putExtra("sender_label", senderLabel);
        intent.putExtra("avatar_path", avatarPath);
        intent.putExtra("reason", "");
        var launchPendingIntent =
                PendingIntent.getActivity(this, 9438, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // FNV-1a hash of the call id gives each call its own hang-up request code
        var data = ByteEncoding.encode("active-call-hangup:" + callId);
        // Each byte is XORed in and the product wraps on int overflow; Math.abs then turns the
        // result into the request code.
        var acc = -2128831035;
        for (byte b : data) acc = 16777619 * (acc ^ b);
        var hangup = Math.abs(acc);
        // PendingIntent equality ignores extras, so a per-call request code keeps each call's
        // hang-up broadcast distinct instead of being overwritten under FLAG_UPDATE_CURRENT.
        var hangupIntent = new Intent(this, AndroidCallActionReceiver.class);
        hangupIntent.putExtra("polymorph_android_call", true);
        hangupIntent.putExtra("kind", "end_call");
        hangupIntent.putExtra("conversation_id", activeCall.conversationId);
        hangupIntent.putExtra("call_id", callId);
        hangupIntent.putExtra("call_kind", hasVideo ? "video" : "audio");
        hangupIntent.putExtra("call_transport", callTransport);
        hangupIntent.putExtra("sender_label", senderLabel);
        hangupIntent.putExtra("avatar_path", avatarPath);
        hangupIntent.putExtra("reason", "hangup");
        var hangupPendingIntent =
                PendingIntent.getBroadcast(this, hangup, hangupIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A blank sender label such as "  " trims to empty, so the title falls back to
        // "Polymorph".
        var title = StringOps.trim(senderLabel).toString();
        if (title.length() == 0) {
            title = "Polymorph";
        }
        var text = hasVideo ? "Video call in progress"
                : "Voice call in progress";
        // A blank path skips decoding and any decoding error is ignored, leaving bitmap null and
        // the notification without a large icon.
        var avatarCandidate = StringOps.trim(avatarPath).toString();
        Bitmap bitmap = null;
        if (avatarCandidate.length() != 0) {
            try {
                bitmap = BitmapFactory.decodeFile(avatarCandidate);
            } catch (Throwable ignore) {
            }
        }

        int sdk = Build.VERSION.SDK_INT;
        Notification.Builder builder;
        // API 26 and later build through NotificationBuilders, older versions use the plain
        // Notification.Builder constructor.
        if (sdk >= 26) {
            builder = NotificationBuilders.newBuilder(this);
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_stat_polymorph).setContentTitle(title).setContentText(text)
                .setContentIntent(launchPendingIntent).setCategory("call").setPriority(1).setOngoing(true).setShowWhen(true);
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        // From API 31 the hang-up button comes from CallStyle.forOngoingCall with a Person named
        // after the title; earlier versions add a plain "Hang up" action instead.
        if (sdk >= 31) {
            Person.Builder personBuilder = PersonBuilders.newBuilder();
            String personName = StringOps.trim(title).toString();
            Person.Builder namedBuilder = personBuilder.setName(personName.length() != 0 ? personName : "Polymorph");
            if (sdk >= 28 && bitmap != null) {
                PersonBuilders.setIcon(namedBuilder, Icon.createWithBitmap(bitmap));
            }
            Person person = namedBuilder.build();
            builder.setStyle(Notification.CallStyle.forOngoingCall(person, hangupPendingIntent));
        } else {
            builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Hang up", hangupPendingIntent);
        }

        Notification notification = builder.build();
        // From API 29 a foreground service type is passed; video calls add the camera type only
        // from API 30, so a video call on API 29 uses the audio type.
        if (sdk >= 29) {
            // phone call and microphone, plus camera for video calls
            int serviceType;
            if (activeCall.hasVideo && sdk >= 30) {
                serviceType = 196;
            } else {
                serviceType = 132;
            }
            // When foregroundActive is already true, 0x20 is ORed into the chosen type.
            ForegroundServices.startForeground(this, notification, foregroundActive ? serviceType | 0x20 : serviceType);
        } else {
            // Below API 29 the notification is posted with id 9438, the same number used as the
            // launch request code.
            startForeground(9438, notification);
        }
    }
}
