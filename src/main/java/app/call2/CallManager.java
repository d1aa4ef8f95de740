/*
 * Holds at most one call in the static activeCall slot and takes it from creation to teardown.
 * createCall must run on the main looper. It checks permissions, notification channels and the
 * shared CallProtocol claim, then stores the call and places it with telecom. An outgoing call
 * starts at once; an incoming call gets a delayed timeout task. startCall, tryStartCall and
 * launchAnswerActivity move a waiting call to started. updateCallNotification re-posts the ringing
 * or ongoing notification only when its content key changes. endCall empties the slot and releases
 * the claim once the call has ended and both services have detached. Many methods do nothing
 * unless the call passed in is still activeCall.
 */
package app.call2;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.call.ActionRunner;
import app.call.CallTask;
import app.callback.ActionCallback;
import app.crypto.mac.KeyProtoHandler;
import app.plugin.PluginHandler;
import app.transfer.CallPresentationHandler;
import app.transfer.AudioRouteManager;
import app.transfer.AvatarPalette;
import app.transfer.CallEventBridge;
import app.transfer.NotificationChannels;
import app.transfer.NotificationFactory;
import app.transfer.ProximityTask;
import app.transfer.ValueMapper;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

import channels.ChannelRegistrar;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;
import collections.Lists;

import io.polymorph.polymorph.callsv2.CallV2CallActivity;
import io.polymorph.polymorph.callsv2.CallV2ControlReceiver;
import io.polymorph.polymorph.callsv2.CallV2EndReceiver;
import io.polymorph.polymorph.callsv2.CallV2TelecomService;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;
import io.polymorph.polymorph.direct.R;

import java.util.List;

import lang.Pair2;
import notifications.NotificationBuilders;
import people.PersonBuilders;
import ranges.IntRangeUtils;
import kotlin.text.Charsets;
import strings.StringChecks;
import support.Analytics;

// Coordinates the single active v2 call: creation, its notification, answering and teardown.
public final class CallManager {
    /**
     * One-shot guard for initializeCallSystem. It is set before the null check on activeCall, so a
     * first run with no active call also marks it done.
     */
    public static boolean initialized;
    /**
     * The single call slot. createCall sets it, endCall clears it, and methods here compare it by
     * identity to reject stale calls.
     */
    public static CallAudioController activeCall;
    /** Last drawn caller avatar, keyed by size, color and initials. */
    public static Pair2 avatarCache;
    /**
     * Non-null once init has registered the receiver; init uses it as its only-once guard.
     */
    public static ScreenOffReceiver screenOffReceiver;
    /**
     * Bound to the main looper; the answer fallback, the incoming timeout and the one-second
     * follow-up task are all posted here.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Same Handler instance as mainHandler.
     */
    public static final Handler handler = mainHandler;

    public static Intent buildCallIntent(CallAudioController call, boolean answer) {
        String sessionId = call.sessionId;
        return new Intent(call.context, CallV2CallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).setData(Uri.parse("polymorph-call-v2://" + sessionId + "/" + (answer ? "answer" : "open"))).putExtra("call_v2_occurrence", sessionId).putExtra("call_v2_answer", answer);
    }

    /**
     * Starts only an active call that has neither ended nor started; otherwise it returns without
     * doing anything.
     */
    public static void startCall(CallAudioController call) {
        if (activeCall == call && !call.getPolicy().ended && !call.getPolicy().started) {
            // Needs the microphone granted (0 is PERMISSION_GRANTED) and the mute guard to answer
            // START. If either fails, the call ends with FAILED.
            if (call.context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0 && call.muteGuard.decide(true, false) == PromptAction.START) {
                // audioReady is set before the policy starts, so the notification update below
                // already sees it.
                call.audioReady = true;
                call.getPolicy().start();
                CallManager.updateCallNotification(call);
                // Checked again after start and the notification update, so engine initialization
                // only runs for a call that is still started and not ended.
                if (call.getPolicy().started && !call.getPolicy().ended) {
                    CallManager.initializeCallSystem();
                }
            } else {
                call.dispatchAction(EndReason.FAILED);
            }
        }
    }

    /**
     * Quiet variant of startCall: there is no mute-guard check and no FAILED path. Any failed
     * condition just returns. Through short-circuiting, completionCallback is only invoked for an
     * active call that has not ended.
     */
    public static void tryStartCall(CallAudioController call) {
        if (activeCall == call && !call.getPolicy().ended && (Boolean) call.completionCallback.invoke() && call.context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            call.getPolicy().start();
            CallManager.updateCallNotification(call);
            if (call.getPolicy().started && !call.getPolicy().ended) {
                CallManager.initializeCallSystem();
            }
        }
    }

    /**
     * Removes the notification posted under the ringing id only when no call is active, so a live
     * call's notification is kept. Any failure is ignored.
     */
    public static void cancelCallNotification(Context context) {
        if (activeCall == null) {
            try {
                context.getApplicationContext().getSystemService(NotificationManager.class).cancel(1347245619);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns activeCall only when its session id equals the argument; it returns null when no
     * call is active or the ids differ. areEqual also accepts null ids.
     */
    public static CallAudioController findActiveCall(String sessionId) {
        CallAudioController call = CallManager.activeCall;
        return call != null && Intrinsics.areEqual(call.sessionId, sessionId) ? call : null;
    }

    /** Starts the active call of session eventId, as a foreground answer does. */
    public static void begin(String eventId) {
        CallAudioController call = findActiveCall(eventId);
        if (call != null) {
            startCall(call);
        }
    }

    /** Clears the active call of session eventId once it has ended. */
    public static void finish(String eventId) {
        CallAudioController call = findActiveCall(eventId);
        if (call != null) {
            endCall(call);
        }
    }

    /**
     * Below API 34 there is nothing to check, so this returns true. From 34 it requires a
     * NotificationManager and the full-screen-intent grant.
     */
    public static boolean canUseFullScreenIntent(Context context) {
        if (Build.VERSION.SDK_INT >= 34) {
            NotificationManager notificationManager = context.getApplicationContext().getSystemService(NotificationManager.class);
            if (notificationManager == null || !notificationManager.canUseFullScreenIntent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the ringing or ongoing notification; the code treats isHandoffReady as "ringing".
     * forService turns on the Person/CallStyle path on API 31+ even when the call is neither
     * ringing nor answered.
     */
    public static Notification buildCallNotification(CallAudioController call, boolean forService) {
        PendingIntent openPendingIntent = PendingIntent.getActivity(call.context, 0, CallManager.buildCallIntent(call, false), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean hasMicrophone = call.context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0;
        // Answering in place is only offered for audio calls with the microphone granted. A video
        // call, or one without the microphone, answers by opening the call activity.
        ReturnMode returnMode = call.callType.equals("audio") && hasMicrophone ? ReturnMode.IN_PLACE : ReturnMode.OPEN_APP;
        PendingIntent answerPendingIntent;
        PendingIntent endPendingIntent;
        switch (returnMode) {
            case IN_PLACE:
                // Answering in place goes to the voice service through a foreground PendingIntent.
                // Its answer-in-place URI keeps it separate from the open and answer activity
                // intents.
                answerPendingIntent = NotificationFactory.createForegroundPendingIntent(
                        call.context,
                        new Intent(call.context, CallV2VoiceService.class)
                                .setData(Uri.parse("polymorph-call-v2://" + call.sessionId + "/answer-in-place"))
                                .putExtra("call_v2_occurrence", call.sessionId)
                                .putExtra("call_v2_answer", true)
                );
                break;
            case OPEN_APP:
                answerPendingIntent = PendingIntent.getActivity(call.context, 0, CallManager.buildCallIntent(call, true), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;
            default:
                Analytics.unreachable();
                return null;
        }
        // The end action is a broadcast to the end receiver, keyed by its own /end URI.
        endPendingIntent = PendingIntent.getBroadcast(call.context, 0, new Intent(call.context, CallV2EndReceiver.class).setData(Uri.parse("polymorph-call-v2://" + call.sessionId + "/end")).putExtra("call_v2_occurrence", call.sessionId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the channel picks the sound behaviour: a ringing call uses the ringing
            // channel and every other state uses the ongoing channel.
            String channelId = call.isHandoffReady() ? "polymorph_calls_v2_ringing" : "polymorph_calls_v2_ongoing";
            notificationBuilder = NotificationChannels.createNotificationBuilder(call.context, channelId);
        } else {
            notificationBuilder = new Notification.Builder(call.context);
        }
        // setOnlyAlertOnce is false only while ringing and not muted, so re-posting a ringing,
        // unmuted call alerts again. Every other update stays silent.
        notificationBuilder.setSmallIcon(call.context.getApplicationInfo().icon).setContentTitle(call.callerDisplayName).setContentText(call.describeStatus()).setContentIntent(openPendingIntent).setCategory("call").setVisibility(Notification.VISIBILITY_PRIVATE).setOngoing(true).setOnlyAlertOnce(!call.isHandoffReady() || call.stateStore.muted);
        boolean isRinging = call.isHandoffReady();
        if (isRinging) {
            notificationBuilder.setFullScreenIntent(openPendingIntent, true);
            if (Build.VERSION.SDK_INT >= 26) {
                Number lastSequence = call.lastSequence;
                long deadlineMs = System.currentTimeMillis();
                // lastSequence is read as a deadline in seconds and compared with the wall clock,
                // then clamped to 1–30 s. For example, a deadline 12 s away gives 12000 + 2000 =
                // 14000 ms; a past deadline gives 1000 + 2000 = 3000 ms; a null one gives 32000
                // ms.
                long timeoutMs = lastSequence != null ? IntRangeUtils.coerceIn(lastSequence.longValue() * 1000L - deadlineMs, 1000L, 30000L) : 30000L;
                NotificationFactory.setTimeout(notificationBuilder, timeoutMs + 2000L);
            }
        }
        // On API 31+ a CallStyle with a Person is used when posting for a service, when answered,
        // or when ringing. Otherwise the plain answer and end actions below are added.
        if (Build.VERSION.SDK_INT >= 31 && (forService || call.getPolicy().answered || isRinging)) {
            Person.Builder person = PersonBuilders.newBuilder().setName(call.callerDisplayName);
            Bitmap avatar = call.avatarIcon;
            // With no caller bitmap, the code draws a 192-pixel circle with the caller's initials
            // in a color derived from the caller name.
            if (avatar == null) {
                String displayName = call.callerDisplayName;
                String callerName = call.callerName;
                int color;
                // A null or blank caller name falls back to one fixed color.
                if (callerName != null && !StringChecks.isBlank(callerName)) {
                    // FNV-1a hash of the caller name picks a stable palette color.
                    int[] palette = AvatarPalette.colors;
                    long hash = 2166136261L;
                    for (byte value : callerName.getBytes(Charsets.UTF_8)) {
                        hash = 0xffffffffL & (((value & 0xffL) ^ hash) * 16777619L);
                    }
                    // The hash is masked to 32 bits inside a long, so it is never negative and
                    // hash % 7 is always 0–6. The palette must therefore hold at least seven
                    // colors.
                    color = palette[(int) (hash % 7)];
                } else {
                    color = -9735552;
                }
                // The key holds size, color and initials. With only one cached entry, two callers
                // who alternate force a redraw each time.
                String cacheKey = "192:" + color + ":" + CallProtocol.toInitials(displayName);
                Pair2 cached = avatarCache;
                if (cached != null && Intrinsics.areEqual(cached.first, cacheKey)) {
                    avatar = (Bitmap) cached.second;
                } else {
                    avatar = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(avatar);
                    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    circlePaint.setColor(color);
                    float size = 192;
                    float half = size / 2.0F;
                    canvas.drawCircle(half, half, half, circlePaint);
                    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setColor(-1);
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setTextSize(0.32F * size);
                    float descent = textPaint.descent();
                    // Puts the centre of the text's ascent-to-descent span at 43% of the height.
                    // With size 192 the text size is 61.44, and since ascent is negative the
                    // baseline moves down from 82.56 by half the span.
                    float baseline = size * 0.43F - (textPaint.ascent() + descent) / 2.0F;
                    canvas.drawText(CallProtocol.toInitials(displayName), half, baseline, textPaint);
                    avatarCache = new Pair2(cacheKey, avatar);
                }
            }
            PersonBuilders.setIcon(person, Icon.createWithBitmap(avatar));
            Person people = person.build();
            Notification.CallStyle style;
            // The incoming style with an answer button appears only while the policy is enforced
            // and the call has not started. Any other case gets the ongoing style with hang-up
            // only.
            if (call.enforcePolicy && !call.getPolicy().started) {
                style = Notification.CallStyle.forIncomingCall(people, endPendingIntent, answerPendingIntent);
            } else {
                style = Notification.CallStyle.forOngoingCall(people, endPendingIntent);
            }
            notificationBuilder.setStyle(style);
        } else {
            // The pre-31 fallback follows the same rule: Answer is added only for an enforced,
            // unstarted call, and End call is always added.
            if (call.enforcePolicy && !call.getPolicy().started) {
                notificationBuilder.addAction(android.R.drawable.ic_menu_call, "Answer", answerPendingIntent);
            }
            notificationBuilder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "End call", endPendingIntent);
        }
        // Extra controls come from the call state. They are treated as started when policy is not
        // enforced, and muteApplied and the audio route are passed through.
        List<NotificationControl> buttons = (List<NotificationControl>) CallProtocol.buildCallActions(call.getPolicy().started || !call.enforcePolicy, call.getPolicy().ended, call.muteApplied, call.audioRoute.route);
        for (NotificationControl button : buttons) {
            // The control name goes into the data URI, so every control gets its own broadcast
            // PendingIntent even though they all use request code 0.
            PendingIntent actionIntent = PendingIntent.getBroadcast(call.context, 0, new Intent(call.context, CallV2ControlReceiver.class).setData(Uri.parse("polymorph-call-v2://" + call.sessionId + "/" + button.control)).putExtra("call_v2_occurrence", call.sessionId).putExtra("call_v2_control", button.control), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            int iconRes;
            if (button.control.equals("mute")) {
                // When muted the mic icon is shown, otherwise the mic-off icon. Any non-mute
                // control uses the volume icon.
                iconRes = call.muteApplied ? R.drawable.ic_mic : R.drawable.ic_mic_off;
            } else {
                iconRes = R.drawable.ic_volume_up;
            }
            String buttonTitle = button.label;
            SpannableString coloredTitle = new SpannableString(buttonTitle);
            coloredTitle.setSpan(new ForegroundColorSpan(-10525848), 0, coloredTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Icon icon = Icon.createWithResource(call.context, iconRes);
            Notification.Action action = new Notification.Action.Builder(icon, coloredTitle, actionIntent).build();
            notificationBuilder.addAction(action);
        }
        Bitmap largeIcon = call.avatarIcon;
        if (largeIcon != null) {
            // A large icon is set only from the caller's own bitmap, never from a generated
            // avatar.
            notificationBuilder.setLargeIcon(largeIcon);
        }
        Notification notification = notificationBuilder.build();
        if (call.isHandoffReady()) {
            // FLAG_INSISTENT makes the ringing sound repeat until the notification is cancelled or
            // opened.
            notification.flags |= Notification.FLAG_INSISTENT;
        }
        return notification;
    }

    /**
     * Answers by the quickest available route. allowServiceFallback decides what happens if the
     * activity cannot be shown. Ended or stale calls are ignored.
     */
    public static void launchAnswerActivity(CallAudioController call, boolean allowServiceFallback) {
        Context context = call.context;
        if (activeCall != call || call.getPolicy().ended) {
            return;
        }
        // Fast path: with the completion callback true, the device unlocked and the microphone
        // granted, the call is started in place with no activity.
        if ((Boolean) call.completionCallback.invoke() && !context.getSystemService(KeyguardManager.class).isDeviceLocked() && context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            CallManager.tryStartCall(call);
            return;
        }
        boolean didFail;
        try {
            context.startActivity(CallManager.buildCallIntent(call, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            didFail = false;
        } catch (Throwable t) {
            didFail = true;
        }
        // With no fallback, a failed launch ends the call with FAILED, and a successful launch
        // leaves answering to the activity.
        if (!allowServiceFallback) {
            if (didFail) {
                call.dispatchAction(EndReason.FAILED);
            }
            return;
        }
        // With a fallback, a failed launch starts the call directly. A successful launch instead
        // posts CallTimeoutTask with mode 1 for 2.5 s later.
        if (didFail) {
            CallManager.startCall(call);
        } else {
            Runnable startFallback = new CallTimeoutTask(call, 1);
            mainHandler.postDelayed(startFallback, 2500L);
        }
    }

    /**
     * Same as launchAnswerActivity with no service fallback.
     */
    public static void launchCallActivity(CallAudioController call) {
        launchAnswerActivity(call, false);
    }

    public static final boolean isAwaitingAnswer(CallAudioController call) {
        // Waiting means: still the active call, not ended, not started, and the mute guard has no
        // request pending.
        return activeCall == call && !call.getPolicy().ended && !call.getPolicy().started && !call.muteGuard.requested;
    }

    /**
     * From API 34 this tries the full-screen-intent settings page first, then the app details
     * page, and returns true at the first launch that does not throw. It returns false below 34 or
     * when both launches fail.
     */
    public static boolean openFullScreenSettings(Context context) {
        if (Build.VERSION.SDK_INT >= 34) {
            Context appContext = context.getApplicationContext();
            Uri packageUri = Uri.parse("package:" + appContext.getPackageName());
            List<Intent> intents = Lists.listOf(new Intent[]{new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", packageUri), new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri)});
            if (!intents.isEmpty()) {
                for (Intent intent : intents) {
                    Throwable throwable;
                    try {
                        appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        throwable = null;
                    } catch (Throwable t) {
                        throwable = t;
                    }
                    if (throwable == null) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /** Registers the screen-off receiver, which stops call cameras, on the application context once. */
    public static void init(Context context) {
        if (screenOffReceiver == null) {
            screenOffReceiver = new ScreenOffReceiver();
            // Registered on the application context, so the registration is not tied to the
            // context passed in.
            context.getApplicationContext().registerReceiver(screenOffReceiver, new android.content.IntentFilter("android.intent.action.SCREEN_OFF"));
        }
    }

    /**
     * Runs the engine initialization at most once per process. A failure is swallowed and the flag
     * stays set, so there is no retry.
     */
    public static void initializeCallSystem() {
        if (!CallManager.initialized) {
            CallManager.initialized = true;
            CallAudioController call = CallManager.activeCall;
            if (call == null) {
                return;
            }
            Context appContext = call.context;
            try {
                ((loader.EngineLoader) PluginHandler.getInstance().primary).initialize(appContext);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Creates and registers the single call, or returns null after reporting the first failed
     * check through Analytics. The checks run in order: main looper, media mode, API level, start
     * allowed, free slot, bridge not busy, capabilities, notifications, channels, claim, and
     * bridge not busy again.
     */
    public static CallAudioController createCall(Context context, boolean incoming, ValueSupplier startAllowed, UnaryFunction startCallback, UnaryFunction endCallback, ValueSupplier completionCallback, boolean enforcePolicy, CallTrace listener, String mediaMode, Long lastSequence) {
        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Analytics.fail("Check failed.");
            return null;
        }
        // mediaMode must be exactly audio or video; anything else throws IllegalArgument.
        if (!mediaMode.equals("audio") && !mediaMode.equals("video")) {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            return null;
        }
        if (Build.VERSION.SDK_INT < 28) {
            Analytics.fail("call_telecom_focus_unsupported");
            return null;
        }
        // The call may be created when startAllowed returns true, or when it is an incoming call
        // under enforced policy. In both cases no other call may be active.
        if (((Boolean) startAllowed.invoke() || incoming && enforcePolicy) && CallManager.activeCall == null) {
            if (!CallEventBridge.isBusy()) {
                Context appContext = context.getApplicationContext();
                CallVoicePermissions callCapabilities = CallManager.getNotificationCapabilities(appContext);
                boolean telecomAllowed = callCapabilities.systemCalling;
                // An incoming call needs system calling, presentation and the incoming alert. An
                // outgoing call needs system calling, presentation and the microphone.
                if (incoming ? (telecomAllowed && callCapabilities.presentation && callCapabilities.incomingAlert) : (telecomAllowed && callCapabilities.presentation && callCapabilities.microphone)) {
                    NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
                    if (!notificationManager.areNotificationsEnabled()) {
                        Analytics.fail("call_notifications_required");
                        return null;
                    }
                    if (Build.VERSION.SDK_INT >= 33 && appContext.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    // Both channels are re-created for every call: ongoing is silent with no
                    // vibration, ringing uses the default ringtone and vibrates. After that, the
                    // ongoing channel at IMPORTANCE_NONE always aborts, and the ringing channel at
                    // IMPORTANCE_NONE aborts only incoming calls.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ChannelRegistrar.ensureChannelSupport();
                        NotificationChannel ongoingChannel = NotificationFactory.createOngoingChannel();
                        NotificationChannels.muteChannel(ongoingChannel);
                        NotificationBuilders.disableVibration(ongoingChannel);
                        notificationManager.createNotificationChannel(ongoingChannel);
                        ChannelRegistrar.ensureChannelSupport();
                        NotificationChannel ringingChannel = NotificationFactory.createRingingChannel();
                        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                        ringingChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), audioAttributes);
                        NotificationFactory.enableVibration(ringingChannel);
                        notificationManager.createNotificationChannel(ringingChannel);
                        if (NotificationFactory.getOngoingChannel(notificationManager).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                            Analytics.fail("Check failed.");
                            return null;
                        }
                        if (incoming && NotificationFactory.getRingingChannel(notificationManager).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                            Analytics.fail("Check failed.");
                            return null;
                        }
                    }
                    CallAudioController call = new CallAudioController(appContext, mediaMode, startAllowed, incoming);
                    call.lastSequence = lastSequence;
                    long now = System.currentTimeMillis();
                    // Same clamp as the notification timeout. For example, a deadline 45 s away is
                    // capped at 30000 ms, and one 0.5 s away is raised to 1000 ms.
                    call.timeoutMs = lastSequence != null ? IntRangeUtils.coerceIn(lastSequence.longValue() * 1000L - now, 1000L, 30000L) : 30000L;
                    call.policy = new CallLifecycle(incoming, new ActionRunner(call, startAllowed, appContext, 28), new CallTask(call, appContext, listener, mediaMode, 11), new ActionRunner(startCallback, call, completionCallback, 29), new ActionCallback(call, 15, endCallback), new ActionCallback(call, 16, notificationManager), new CallFeedbackAction(call, 1), new PeerTask(call, 7, completionCallback));
                    Context applicationContext = appContext.getApplicationContext();
                    // Registers the proximity task on the shared call executor before the claim. A
                    // failed claim returns without unregistering it.
                    AudioRouteManager.callExecutor.register("proximity", new ProximityTask(applicationContext, 0));
                    Object sessionLock = CallProtocol.lock;
                    boolean claimed;
                    // Under the CallProtocol lock, the claim succeeds only when there is no
                    // pending start and no active call. Without this, two creators could both pass
                    // the earlier activeCall check.
                    synchronized (sessionLock) {
                        if (CallProtocol.pendingCallStart == null && CallProtocol.activeCallCount == 0) {
                            CallProtocol.pendingCallStart = call;
                            claimed = true;
                        } else {
                            claimed = false;
                        }
                    }
                    if (!claimed) {
                        Analytics.fail("Check failed.");
                        return null;
                    }
                    // The bridge is checked again after claiming. If it has become busy, the claim
                    // is released, but only if it still belongs to this call.
                    if (!CallEventBridge.isBusy()) {
                        // Set before placeTelecomCall, so from here on updateCallNotification and
                        // the other identity checks accept this call.
                        CallManager.activeCall = call;
                        try {
                            CallProtocol.placeTelecomCall(call);
                            // If placement already ended the call, it is returned without a
                            // timeout, a start or a notification.
                            if (call.getPolicy().ended) {
                                return call;
                            }
                            if (incoming) {
                                // An incoming call gets CallTimeoutTask mode 3 after timeoutMs; an
                                // outgoing call starts straight away.
                                mainHandler.postDelayed(new CallTimeoutTask(call, 3), call.timeoutMs);
                            } else {
                                call.getPolicy().start();
                            }
                            CallManager.updateCallNotification(call);
                        } catch (Exception e) {
                            // Any failure while placing or starting ends the call with FAILED and
                            // then rethrows to the caller.
                            call.dispatchAction(EndReason.FAILED);
                            throw e;
                        }
                        Runnable runnable = new androidx.lifecycle.x_2(call, 16);
                        mainHandler.postDelayed(runnable, 1000L);
                        return call;
                    }
                    synchronized (sessionLock) {
                        if (CallProtocol.pendingCallStart == call) {
                            CallProtocol.pendingCallStart = null;
                        }
                    }
                    AudioRouteManager.startProximity(appContext);
                    Analytics.fail("call_presentation_busy");
                    return null;
                }
                Analytics.fail("call_permissions_required");
                return null;
            }
        }
        Analytics.fail("Check failed.");
        return null;
    }

    /**
     * Refreshes the audio route, ringtone and notification for the active call only; a stale call
     * returns at once.
     */
    public static void updateCallNotification(CallAudioController call) {
        boolean enforcePolicy = call.enforcePolicy;
        Context context = call.context;
        if (CallManager.activeCall != call) {
            return;
        }
        CallV2TelecomService telecomService = call.telecomService;
        // The telecom connection reconciles the audio route only when the service reports this
        // call as current.
        if (telecomService != null && telecomService.isCallCurrent(call)) {
            CallAudioConnection connection = telecomService.connection;
            if (connection != null) {
                connection.reconcileAudioRoute();
            }
        }
        call.updateRingtone(call.getPolicy().telecomState, call.getPolicy().remoteState);
        // Once the call stops ringing, the notification under the ringing id is cancelled. Any
        // later notification uses the ongoing id instead.
        if (!call.isHandoffReady()) {
            context.getSystemService(NotificationManager.class).cancel(1347245619);
        }
        // Under enforced policy nothing is posted until the call is ready or started. After that,
        // something is posted only while ringing or answered.
        if (!enforcePolicy || call.ready || call.getPolicy().started) {
            if (call.isHandoffReady() || call.getPolicy().answered) {
                boolean isRinging = call.isHandoffReady();
                PromptState muteGuard = call.muteGuard;
                // The key combines ringing, the prompt flags, the status text and the comma-joined
                // controls, e.g. true:<pending>:<explained>:<status>:<a>,<b>. Any change to these
                // makes the notification re-post.
                String notificationKey = isRinging + ":" + muteGuard.pending + ":" + muteGuard.explained + ":" + call.getPolicy().getStatusText() + ":" + CollectionUtils.joinToString(CallProtocol.buildCallActions(call.getPolicy().started || !enforcePolicy, call.getPolicy().ended, call.muteApplied, call.audioRoute.route), ",", null, null, new ValueMapper(28), 30);
                // call.subtitle holds the last posted key, so an identical state is not posted
                // again. An ended call is never posted.
                if (!call.getPolicy().ended && !Intrinsics.areEqual(call.subtitle, notificationKey)) {
                    try {
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        int notificationId;
                        if (call.isHandoffReady()) {
                            notificationId = 1347245619;
                        } else {
                            notificationId = 1347245618;
                        }
                        notificationManager.notify(notificationId, CallManager.buildCallNotification(call, false));
                        // The key is stored only after notify succeeds; a failure ends the call
                        // with FAILED instead.
                        call.subtitle = notificationKey;
                    } catch (Exception e) {
                        String message = e.getMessage();
                        if (message != null) {
                            StringChecks.contains(message, "CallStyle", false);
                        }
                        call.dispatchAction(EndReason.FAILED);
                    }
                }
            }
        }
    }

    /**
     * Clears the slot only when the call is active, ended and awaiting its initial state, and both
     * the voice and telecom services have detached. Otherwise it does nothing, and it has to be
     * called again later.
     */
    public static void endCall(CallAudioController call) {
        if (CallManager.activeCall == call && call.getPolicy().ended && call.awaitingInitialState && call.voiceService == null && call.telecomService == null) {
            CallManager.activeCall = null;
            synchronized (CallProtocol.lock) {
                // The pending claim is released only if it still points to this call, so a newer
                // call's claim is kept.
                if (CallProtocol.pendingCallStart == call) {
                    CallProtocol.pendingCallStart = null;
                }
            }
            AudioRouteManager.startProximity(call.context);
        }
    }

    /**
     * Reports four capabilities in the order system calling, microphone, ongoing channel usable,
     * ringing channel usable. Below API 28 all four are false.
     */
    public static CallVoicePermissions getNotificationCapabilities(Context context) {
        if (Build.VERSION.SDK_INT < 28) {
            return (new CallVoicePermissions(false, false, false, false));
        } else {
            Context appContext = context.getApplicationContext();
            NotificationManager notificationManager = appContext.getSystemService(NotificationManager.class);
            // Notifications count as allowed only when enabled and, from API 33, when
            // POST_NOTIFICATIONS is granted.
            boolean canNotify = notificationManager != null && notificationManager.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 || appContext.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0);
            boolean systemCalling = Build.VERSION.SDK_INT >= 28 && appContext.checkSelfPermission("android.permission.MANAGE_OWN_CALLS") == 0 && appContext.getSystemService(TelecomManager.class) != null;
            boolean hasMicrophone = appContext.checkSelfPermission("android.permission.RECORD_AUDIO") == 0;
            NotificationChannel ongoingChannel = canNotify ? NotificationFactory.getOngoingChannel(notificationManager) : null;
            // A channel that does not exist yet counts as usable, since createCall creates it
            // later. Only importance 0 (IMPORTANCE_NONE) makes a channel unusable.
            boolean ongoingUsable = canNotify && (ongoingChannel == null || ongoingChannel.getImportance() != 0);
            NotificationChannel ringingChannel = canNotify ? NotificationFactory.getRingingChannel(notificationManager) : null;
            boolean ringingUsable = canNotify && (ringingChannel == null || ringingChannel.getImportance() != 0);
            return (new CallVoicePermissions(systemCalling, hasMicrophone, ongoingUsable, ringingUsable));
        }
    }
}
