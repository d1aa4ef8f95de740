/*
 * Handles incoming push messages and push token refreshes. Messages without a "calls_v2" entry are
 * counted, checked for a priority downgrade and passed to PushNotifier. Messages with that entry
 * are parsed into a CallRecord. On API 28 and above, a parsed call becomes an expedited unique
 * work request plus two tasks posted to the main thread; older releases get a missed-call
 * notification instead. Call-path milestones are reported through CallEventDispatcher, and any
 * throwable escaping the handler is rethrown unchanged through sneakyThrow.
 */
package io.polymorph.polymorph;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import workutil.WorkRequestBuilder;

import io.polymorph.polymorph.callsv2.CallV2WakeWorker;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.call2.CallEventDispatcher;
import app.call2.CallProtocol;
import app.call2.CallRecord;
import app.call2.CallRegistry;
import app.cloud.upload.WorkSpec;
import app.transfer.NotificationFactory;
import app.transfer.PushCounters;
import app.transfer.PushNotifier;
import notifications.ChannelRegistrar;

import org.json.JSONObject;

import proxy.ProxyTask;
import proxy.ResultMapper;

import wake.WakeRunnable;

import work.Data;

import core.CaughtFailure;
import core.Outcome;

import scheduling.WorkManager;

import collections.MapUtils;

public final class AndroidFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(ResultMapper remoteMessage) {
        try {
            BaseBundle bundle = remoteMessage.bundle;
            Context applicationContext = getApplicationContext();
            HashMap data = remoteMessage.getData();
            int priority = remoteMessage.getPriority();
            int originalPriority = 0;
            int isHighPriority;
            // Delivered priority 1 is the only value treated as high; every other value, including
            // 0, marks the message as low for the call path below.
            if (priority == 1) {
                isHighPriority = 1;
            } else {
                isHighPriority = 0;
            }
            // The sent time may arrive as a Long or a String. Anything missing or unparsable
            // becomes 0, which later suppresses the wake-age report.
            Object rawSentTime = bundle.get("google.sent_time");
            long sentTime;
            if (rawSentTime instanceof Long) {
                sentTime = (Long) rawSentTime;
            } else if (rawSentTime instanceof String) {
                try {
                    sentTime = Long.parseLong((String) rawSentTime);
                } catch (NumberFormatException e) {
                    sentTime = 0L;
                }
            } else {
                sentTime = 0L;
            }
            // Non-call pushes return at the end of this branch, so the call path below never runs
            // for them.
            if (!data.containsKey("calls_v2")) {
                PushCounters counters = PushCounters.INSTANCE;
                Context context = getApplicationContext();
                counters.increment(context, "fcm_received");
                // The original priority key is preferred over the delivered one so a downgrade can
                // be detected. Only "high" and "normal" are recognized; anything else leaves
                // originalPriority at 0.
                String extra = bundle.getString("google.original_priority");
                if (extra == null) {
                    extra = bundle.getString("google.priority");
                }
                if ("high".equals(extra)) {
                    originalPriority = 1;
                } else if ("normal".equals(extra)) {
                    originalPriority = 2;
                }
                int finalPriority = remoteMessage.getPriority();
                // Only a change away from high counts. For example, original "high" with delivered
                // priority 2 increments fcm_deprioritized, while original "normal" never does.
                if (originalPriority == 1 && finalPriority != 1) {
                    Context context2 = getApplicationContext();
                    counters.increment(context2, "fcm_deprioritized");
                }
                PushNotifier pushNotifier = PushNotifier.INSTANCE;
                Context context3 = getApplicationContext();
                pushNotifier.handlePushData(context3, remoteMessage.getData());
                return;
            }
            // Both clocks are captured once and reused for parsing and for the worker input, so
            // every consumer sees the same moment of receipt.
            long receivedWallMs = System.currentTimeMillis();
            long receivedTick = SystemClock.elapsedRealtime();
            Context appContext = applicationContext.getApplicationContext();
            CallEventDispatcher callEventDispatcher = CallEventDispatcher.instance;
            // If sentTime is 1,000 ms before receipt, the age is 1,000 and is reported. A sentTime
            // of 0, a negative age from clock skew, or an age of 600,001 ms or more sends null
            // instead.
            long wakeAgeMs = receivedWallMs - sentTime;
            // The wake delay is only reported when it lies between 0 and 10 minutes.
            callEventDispatcher.dispatch(appContext, "call_wake_received",
                    sentTime <= 0L || 0L > wakeAgeMs || wakeAgeMs >= 600001L ? null : Long.valueOf(wakeAgeMs));
            Object parsed;
            try {
                // Any throwable here, including a ClassCastException when the "calls_v2" value is
                // not a String, is captured and later treated as a missing record.
                parsed = CallProtocol.parseCallToken(receivedWallMs, (String) MapUtils.getValue(data, "calls_v2"), receivedTick);
            } catch (Throwable e) {
                parsed = new CaughtFailure(e);
            }
            CallRecord record = (CallRecord) (parsed instanceof CaughtFailure ? null : parsed);
            if (record == null) {
                CallEventDispatcher.instance.dispatch(appContext, "call_wake_invalid_hint", null);
            } else {
                String str = record.callId;
                int sdk = Build.VERSION.SDK_INT;
                // Below API 28 the call cannot ring. The user only gets a missed-call
                // notification, and only when notifications are enabled.
                if (sdk < 28) {
                    CallEventDispatcher.instance.dispatch(appContext, "call_wake_unsupported_os", null);
                    try {
                        NotificationManager manager = appContext.getSystemService(NotificationManager.class);
                        if (manager.areNotificationsEnabled()) {
                            if (sdk >= 26) {
                                ChannelRegistrar.ensureRegistered();
                                // The channel is created from API 26, where channels exist; older
                                // releases build the notification without one.
                                manager.createNotificationChannel(NotificationFactory.createUnsupportedChannel());
                            }
                            PendingIntent intent = PendingIntent.getActivity(appContext, 0,
                                    appContext.getPackageManager()
                                    .getLaunchIntentForPackage(appContext.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            String bodyText = "A Nimbus call could not ring on this device. Calls need Android 9 or newer.";
                            Notification.Builder builder = sdk >= 26 ? NotificationFactory.createUnsupportedBuilder(appContext)
                                    : new Notification.Builder(appContext);
                            // The tag plus the call id's hash gives one notification per call, so
                            // a repeated wake for the same call replaces it, and setOnlyAlertOnce
                            // keeps such updates silent. Any failure in this block is swallowed,
                            // leaving only the unsupported-OS event.
                            manager.notify("polymorph_calls_v2_unsupported", str.hashCode(),
                                    builder.setSmallIcon(appContext.getApplicationInfo().icon)
                                    .setContentTitle("Missed call")
                                    .setContentText(bodyText)
                                    .setStyle(new Notification.BigTextStyle().bigText(bodyText))
                                    .setContentIntent(intent).setAutoCancel(true).setOnlyAlertOnce(true)
                                    .setCategory("missed_call").setVisibility(0).build());
                        }
                    } catch (Throwable th2) {
                    }
                } else {
                    WorkRequestBuilder requestBuilder = new WorkRequestBuilder(CallV2WakeWorker.class);
                    LinkedHashMap inputValues = new LinkedHashMap<>();
                    // The worker input carries a fresh JSON hint with only the version, call id
                    // and expiry, not the raw push value.
                    String callHint = new JSONObject().put("v", 2).put("call_id", str).put("expires_at", record.expiresAt).toString();
                    inputValues.put("calls_v2", callHint);
                    inputValues.put("received_wall", receivedWallMs);
                    inputValues.put("received_tick", receivedTick);
                    Data inputData = new Data(inputValues);
                    c_2.P(inputData);
                    WorkSpec workSpec = (WorkSpec) requestBuilder.workSpec;
                    workSpec.input = inputData;
                    workSpec.expedited = true;
                    workSpec.outOfQuotaPolicy = 1;
                    Object enqueueResult;
                    try {
                        // The unique name "polymorph-calls-v2-wake-" plus the call id keys the
                        // work per call, so a second wake for the same id is enqueued under the
                        // same name with policy value 2.
                        enqueueResult = WorkManager.getInstance(appContext)
                                .enqueueUniqueWork("polymorph-calls-v2-wake-".concat(str), 2, requestBuilder.build());
                    } catch (Throwable e) {
                        enqueueResult = new CaughtFailure(e);
                    }
                    // An enqueue failure is only reported; the main-thread tasks below are still
                    // posted.
                    if (Outcome.exceptionOrNull(enqueueResult) != null) {
                        CallEventDispatcher.instance.dispatch(appContext, "call_wake_job_rejected", null);
                    }
                    new Handler(Looper.getMainLooper()).post(new WakeRunnable(appContext, 5));
                    if (isHighPriority == 0) {
                        CallEventDispatcher.instance.dispatch(appContext, "call_wake_downgraded", null);
                    }
                    // A low-priority wake with no active call is not rung while the device dozes.
                    boolean enqueue;
                    // High priority always rings. Low priority rings when CallRegistry has any
                    // active call, and otherwise only if the device is not idle. If the idle check
                    // throws, the TRUE fallback treats the device as idle, so enqueue is false. A
                    // null PowerManager counts as not idle.
                    if (isHighPriority == 0) {
                        Collection activeCalls = CallRegistry.activeCalls;
                        if (activeCalls.isEmpty()) {
                            Object deviceIdle;
                            try {
                                PowerManager pm = appContext.getSystemService(PowerManager.class);
                                deviceIdle = pm != null && pm.isDeviceIdleMode();
                            } catch (Throwable e) {
                                deviceIdle = new CaughtFailure(e);
                            }
                            Boolean fallback = Boolean.TRUE;
                            if ((Boolean) (deviceIdle instanceof CaughtFailure ? fallback : deviceIdle)) {
                                enqueue = false;
                            } else {
                                enqueue = true;
                            }
                        } else {
                            enqueue = true;
                        }
                    } else {
                        enqueue = true;
                    }
                    // The decision, context and record travel together to the main thread. This
                    // task runs after the WakeRunnable posted earlier to the same looper.
                    new Handler(Looper.getMainLooper()).post(new ProxyTask(enqueue, appContext, record));
                }
            }
        } catch (Throwable undeclared) {
            // The catch spans the whole handler, so any throwable, checked or not, leaves without
            // a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Every token refresh is forwarded to PushNotifier with the application context.
        PushNotifier pushNotifier = PushNotifier.INSTANCE;
        Context context = getApplicationContext();
        PushNotifier.updateFcmToken(context, token, "");
    }

    // Passes checked exceptions on unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast checks nothing at runtime, so the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
