/*
 * Connects a Flutter engine to Android features: configureFlutterEngine registers plugins and
 * method and event channels, and their handlers call the activity's media helpers, permission
 * checks, picture-in-picture (PiP) logic, proximity handling and share intake. The static media
 * methods decode, scale, remux and probe files and report a status map. runMediaTask and plain
 * threads run them off the UI thread. compressVideo, mirrorVideo and compressAudio post a pipeline
 * task to the main looper and block their worker on a latch for up to 120 s. The lifecycle
 * callbacks share mutable fields such as resumed, near, autoEnter, suppressUntil, pipGuardUntil
 * and overlayView, and these fields decide whether the privacy overlay covers the window, whether
 * PiP starts, and what proximity state Dart sees. onRequestPermissionsResult matches permission
 * replies to waiting callers by request code, and onActivityResult does the same for activity
 * results.
 */
package io.polymorph.polymorph;

import app.calendar.DeviceCalendar;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PictureInPictureParams;
import android.app.PictureInPictureUiState;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import transform.LifecycleJournalParser;
import transform.VideoSettings;
import transform.CallSnapshot;
import transform.LifecycleEvent;
import transform.AudioQuality;
import transform.ReleaseTask;

import com.ryanheise.audioservice.AudioService;

import refs.CallKeepsReference;

import app.share.AccountKeyExporter;

import results.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import channels.EventSink;
import channels.Logger2;

import app.processing.ActionRunnable;

import shell.BaseActivity;

import org.webrtc.l_2;

import kotlin.jvm.internal.Intrinsics;

import effects.CallerInfo;
import effects.FrameSizeEffect;

import items.AppLifecycle;

import observers.MediaObserver;

import app.transfer.ValueMapper;
import app.transfer.ReminderUploadHelpers;
import app.transfer.TranscodeTask;
import app.transfer.ReferenceRunnable;
import app.transfer.NotificationChannels;
import app.transfer.MediaTask;
import app.transfer.VideoInfo;
import app.transfer.EmptyServiceConnection;
import app.transfer.AppGlobals;
import app.transfer.DeviceOrientationListener;
import app.transfer.AudioRouteManager;
import app.transfer.AudioHoldMode;
import app.transfer.MainActivityCallable;
import app.transfer.PictureInPictureController;
import app.transfer.MainActionTask;
import app.transfer.AudioStateUpdater;
import app.transfer.ImportTask;
import app.transfer.MainActivityMapTask;
import app.transfer.ActivityCallTask;
import app.transfer.MediaExportFlaggedTask;
import app.transfer.MediaExportTask;
import app.transfer.WakeTask;
import app.transfer.AttachmentTask;
import app.transfer.AttachmentUploadTask;
import app.transfer.DownloadTask;
import app.transfer.UploadTask;
import app.transfer.TransferScheduler;
import app.transfer.LocalReminderNotification;
import app.call.CallTask;
import app.call.dispatch.DispatchCallable;
import app.transfer.Track;
import app.transfer.CallEventBridge;
import app.transfer.HideViewRunnable;
import app.transfer.PreviewKeyHandler;
import app.transfer.DeferredAction;
import app.transfer.ExternalShareHandler;
import app.transfer.LaunchIconView;
import app.transfer.PushNotifier;

import app.call2.CallSession;
import app.call2.IncomingCall;
import app.call2.OutgoingCall;
import app.call2.CallRegistry;
import app.call2.CallAudioController;

import app.support.permission.PermissionCompat;

import pip.PipState;

import text.StringsKt;
import text.Numbers;
import text.ByteEncoding;

import core.Pair2;
import core.Failure;

import collections.ArrayUtils;
import collections.MapUtils;
import collections.Defaults;
import collections.EmptyList;
import collections.Lists;

import holders.StateHolder;

import audio.AudioDeviceListener;

import threads.ThreadLauncher;

import app.call.ActionRunner;

import timers.KeepTimeout;

import deferred.BaseDeferred;

import analytics.Analytics;

/** Native shell for the Flutter app.
 *
 * The activity keeps Android-only work here: call intents, hardware media,
 * picture-in-picture, proximity, and OS permission flows. */
public final class MainActivity extends BaseActivity
        implements SensorEventListener {

    /**
     * Zero, which the two constants below also carry under other names; changing it changes both
     * of them.
     */
    public static final int DEFAULT_STATE = 0;
    /** DEFAULT_STATE under the name the activity's task classes read it by. */
    public static final int DEFAULT_PIP_RATIO = DEFAULT_STATE;
    public static final int REQUEST_CODE = DEFAULT_STATE;

    /**
     * Calendar channel handler, created in configureFlutterEngine. onDestroy unregisters its
     * content observer, clears its channel handler and shuts down its executor.
     * onRequestPermissionsResult answers its pending callback for request code 49283, so that code
     * must stay distinct from the activity's own permission codes.
     */
    public DeviceCalendar channelDelegate;
    /**
     * Handler of the account credentials channel, created in configureFlutterEngine and disposed
     * and nulled in onDestroy. onActivityResult sends request code 23063 to it on its own handler
     * 400 ms later, bypassing the base class.
     */
    public AccountKeyExporter callTask;
    /**
     * Removed from the AudioManager by stopAudioDeviceCallback, which acts only while
     * audioCallbackRegistered is true.
     */
    public AudioDeviceListener audioDeviceCallback;
    /**
     * Main-looper handler for the 15 s PiP guard timer posted by handleCallIntent and for the
     * proximity state updates from the audio proximity channel, so both run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The same handler under the name the share pieces use. */
    public final Handler uiHandler = mainHandler;

    /**
     * Posted by handleCallIntent 15 s after a call intent; the removeCallbacks before each post
     * keeps at most one pending copy.
     */
    public final DeferredAction pipGuardAction = new DeferredAction(this, 1);
    public final io.flutter.embedding.engine.renderer.a_2 surfaceListener =
            new io.flutter.embedding.engine.renderer.a_2(this, 1);

    /**
     * Channel names shared with the Dart side; a channel only connects when both sides use the
     * identical string, so renaming one here silently cuts that channel off.
     */
    public final String clipboardChannelName = "polymorph/clipboard";
    public final String accountCredentialsChannelName =
            "polymorph/account_credentials";

    public final String videoPipChannelName = "polymorph/video_pip";
    public final String externalShareChannelName =
            "polymorph/external_share";
    /**
     * Intent extra that carries a share's id. handleShareIntent writes a generated id into it when
     * it is missing, and clearShareIntent compares and removes it.
     */
    public final String externalShareIdKey =
            "polymorph_external_share_id";
    public final String localRemindersChannelName = "polymorph/local_reminders";
    public final String calendarEventChannelName = "polymorph/calendar_event";
    public final String appPermissionsChannelName =
            "polymorph/app_permissions";
    public final String deviceMediaExportChannelName =
            "polymorph/device_media_export";
    public final String captureMediaChannelName = "polymorph/capture_media";
    public final String deviceOrientationChannelName =
            "polymorph/device_orientation";
    public final String audioProximityChannelName =
            "polymorph/audio_proximity";
    public final String audioProximityEventsChannelName =
            "polymorph/audio_proximity_events";
    public final String screenCaptureProtectionChannelName =
            "polymorph/screen_capture_protection";
    public final String appPrivacyScreenChannelName =
            "polymorph/app_privacy_screen";
    public final String noteEditorDebugChannelName =
            "polymorph/note_editor_debug";
    /**
     * SharedPreferences file that onCreate reads; its enabledKey boolean, defaulting to true,
     * becomes featureEnabled, which gates the privacy overlay shown on leave.
     */
    public final String appPrivacyPrefsName =
            "polymorph_app_privacy_screen";
    public final String enabledKey = "enabled";
    public final String sensitiveExtra =
            "android.content.extra.IS_SENSITIVE";
    /**
     * Video PiP channel. Besides taking Dart's calls, onPictureInPictureModeChanged uses it to
     * tell Dart when the activity's own PiP mode changes.
     */
    public Logger2 logger;
    public Logger2 mediaChannel;
    /** polymorph/external_share, set by the start; collected shares go to Dart on it as "shareReceived". */
    public je.r_2 channel;

    // Background transfer channel names.
    public final String mobileBackgroundTransferChannelName =
            "polymorph/mobile_background_transfer";
    public final String mobileBackgroundFileTransferChannelName =
            "polymorph/mobile_background_file_transfer";

    /**
     * Holds the requested_<kind> flags written just before a permission request, so
     * permissionStatus can tell a kind never asked for from one the user refused for good.
     */
    public final String permissionPrefsName = "polymorph_app_permissions";

    /**
     * Request codes matched in onRequestPermissionsResult; 49283 there is the calendar delegate's,
     * so these two must not collide with it or with each other.
     */
    public final int cameraPermissionRequestCode = 49281;
    public final int photosPermissionRequestCode = 49282;
    /**
     * Partial media access permission requested for photos on API 34+; when it is the only one
     * held, permissionStatus reports limited instead of granted.
     */
    public final String visualUserSelectedPermission =
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
    /**
     * Reply waiting for a camera request from the capture media channel, answered with a granted
     * boolean and then cleared; a second request before the answer replaces the first reply.
     */
    public Callback cameraPermissionResult;
    /**
     * Despite the name, the reply waiting for any kind requested over the app permissions channel;
     * while it is set, new requests just answer the current status.
     */
    public Callback photosPermissionResult;
    /**
     * Kind of the request waiting for its result, so onRequestPermissionsResult can answer with a
     * fresh permissionStatus of that kind.
     */
    public String pendingPermissionKind;
    /**
     * Map of the last share; handleShareIntent compares its id entry with an incoming id and skips
     * a share that matches.
     */
    public LinkedHashMap lastShare;
    /**
     * Ids whose processing thread has been started; add returning false is what stops a second
     * thread for the same share.
     */
    public final LinkedHashSet<String> pendingShareIds =
            new LinkedHashSet<>();
    /**
     * Ids of shares already handled, capped at 32 by rememberShareId; insertion order makes the
     * first element the oldest, which is the one evicted.
     */
    public final LinkedHashSet<String> rememberedShareIds =
            new LinkedHashSet<>();

    /**
     * Controller built in configureFlutterEngine and nulled in onDestroy; it is null before the
     * engine is configured, so each use in the lifecycle methods checks for null first.
     */
    public PictureInPictureController pip;
    /**
     * Privacy overlay on the decor view: set by showOverlay after adding it, nulled by
     * removeOverlay, so a non-null value means one overlay exists.
     */
    public FrameLayout overlayView;
    /**
     * Aspect ratio used by buildPipParams, 3:4 by default; enterPip and setAutoEnterPip replace it
     * only when both width and height are given, each clamped to at least 1.
     */
    public int pipWidth = 3;
    public int pipHeight = 4;
    /**
     * Whether PiP may start on its own; only setAutoEnterPip writes it, and it stays false there
     * when a connected call is required but absent.
     */
    public boolean autoEnter;
    /**
     * Route target that updateAudioProximity requests whenever the phone is not near the sensor.
     */
    public boolean lastAudioProximityDefault = true;
    /**
     * Must be true for shouldEnterPipOnLeave to return true, and so for the overlay to be shown on
     * leave.
     */
    public boolean pipEligible;
    /**
     * Set by setCallSessionRequired on the video PiP channel; while true, enterPip refuses and
     * setAutoEnterPip keeps auto-enter off unless an active call is connected.
     */
    public boolean callSessionRequired;
    /**
     * Privacy overlay switch loaded from preferences in onCreate; false makes
     * shouldEnterPipOnLeave return false, so no overlay is drawn on leave.
     */
    public boolean featureEnabled = true;
    /**
     * elapsedRealtime deadline set to 2 s after a successful enterPip and reset to 0 when PiP mode
     * ends outside the controller's path; until it passes, shouldEnterPipOnLeave returns false.
     */
    public long pipGuardUntil;
    /**
     * elapsedRealtime deadline before which enterPip refuses and onUserLeaveHint skips auto entry;
     * suppressVideoPip only pushes it later, clearPipSuppression sets it to 0.
     */
    public long suppressUntil;
    public DeviceOrientationListener orientationListener;
    /** Cleared with orientationListener by the orientation stream handler. */
    public Object orientationCallback;
    /** The companion marker that the orientation stream handler reads. */
    public static int companion;
    public Integer cachedRotation;
    /**
     * Looked up lazily by updateProximitySensor together with the default proximity sensor; both
     * stay null on a device that lacks them.
     */
    public SensorManager sensorManager;
    public Sensor proximitySensor;
    public View proximityOverlay;
    /**
     * Screen proximity request from Dart: with resumed it keeps the sensor registered and, when
     * near, shows the black proximity overlay.
     */
    public boolean proximityWanted;
    /**
     * Audio proximity mode: with resumed it keeps the sensor registered and lets
     * updateAudioProximity route audio by the near state; onDestroy resets it after reverting the
     * route.
     */
    public boolean audioProximityActive;
    /**
     * Last route target sent by updateAudioProximity; null means none is cached, so the next
     * update requests again, which notifyAudioDevices and onStop rely on.
     */
    public Boolean lastAudioProximity;
    /**
     * Event sink of the audio proximity events stream; sendNearState does nothing while it is
     * null.
     */
    public EventSink nearEvents;
    /**
     * True from onResume until onPause; sensor listening, audio routing, the proximity overlay and
     * the near flag sent to Dart all require it.
     */
    public boolean resumed;
    /**
     * Last near or far decision from onSensorChanged; changes only when the reading crosses the
     * threshold.
     */
    public boolean near;
    /**
     * Whether this activity is registered with the SensorManager, so registration and
     * unregistration each happen once per change of state.
     */
    public boolean sensorRegistered;
    public boolean audioCallbackRegistered;
    /**
     * When true, onDestroy clears FLAG_SECURE from the window and resets this flag.
     */
    public boolean keepScreenOn;
    /**
     * Night mode read in onCreate; it picks the overlay's background colour and icon tint.
     */
    public boolean darkTheme;

    /**
     * uptimeMillis of the latest onRestart.
     */
    public long lastRestartUptime;
    public StateHolder stateHolder;
    /**
     * Last flag passed to setBackgroundHold; refreshVisibility combines it again with the current
     * playback state.
     */
    public boolean windowHidden;

    /**
     * Decides whether leaving the app should cover the window with the overlay. It is false when
     * the feature is off or the screen is not eligible, and true below API 26 where no PiP check
     * follows. Otherwise it is false while already in PiP, while the controller's state is pinned,
     * or within the 2 s guard after entering PiP, and true after that.
     */
    public final boolean shouldEnterPipOnLeave() {
        if (!featureEnabled) return false;
        if (!pipEligible) return false;
        if (Build.VERSION.SDK_INT < 26) return true;
        if (isInPictureInPictureMode()) return false;
        PictureInPictureController currentPip = pip;
        if (currentPip != null && currentPip.state.isPinned()) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (now < pipGuardUntil) return false;
        return true;
    }

    /**
     * API 27 added setShowWhenLocked and setTurnScreenOn; older versions get the same effect from
     * the two window flags, which are added or cleared together.
     */
    public final void setShowOverLockscreen(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(enabled);
            setTurnScreenOn(enabled);
            return;
        }
        int flags = android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        if (enabled) getWindow().addFlags(flags);
        else getWindow().clearFlags(flags);
    }

    /**
     * For an answered or incoming call, an active background call, or an open-video extra, lets
     * the activity show over the lock screen and restarts the 15 s guard action. An intent for
     * which CallEventBridge finds no event is ignored entirely, even when it carries the
     * open-video extra.
     */
    public final void handleCallIntent(Intent intent) {
        Map event = CallEventBridge.extractCallEvent(this, intent);
        if (event == null) return;
        Object value = event.get("kind");
        // A missing kind becomes "", which matches none of the call kinds below.
        String kind = value == null ? "" : value.toString();
        boolean openVideo = intent != null
                && intent.getBooleanExtra("polymorph_open_video_call", false);
        if (kind.equals("answer_call")
                || kind.equals("incoming_call")
                || kind.equals("background_call_active")
                || openVideo) {
            setShowOverLockscreen(true);
            mainHandler.removeCallbacks(pipGuardAction);
            mainHandler.postDelayed(pipGuardAction, 15000L);
        }
    }

    /**
     * Accepts only ACTION_SEND and ACTION_SEND_MULTIPLE. It gives the intent an id if it has none,
     * skips ids already remembered, equal to the last share, or already in flight, then processes
     * a copy on a worker thread named PolymorphExternalShare.
     */
    public final void handleShareIntent(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        if (!action.equals(Intent.ACTION_SEND)
                && !action.equals(Intent.ACTION_SEND_MULTIPLE)) {
            return;
        }
        String id = intent.getStringExtra(externalShareIdKey);
        // A null, empty or whitespace-only id counts as missing; a present id is trimmed before
        // any comparison.
        String safeId = id == null ? "" : StringsKt.trim(id).toString();
        if (safeId.length() == 0) {
            ExternalShareHandler shareHandler = ExternalShareHandler.INSTANCE;
            // The generated id has the form android-<millis>-<random UUID> and is written back
            // into the intent, so handling the same Intent object again finds this id and is
            // deduplicated.
            safeId = "android-" + System.currentTimeMillis() + "-"
                    + UUID.randomUUID();
            intent.putExtra(externalShareIdKey, safeId);
        }
        // The three checks run in order: handled before, equal to lastShare's id, then pending;
        // add both tests and marks the id, so two quick deliveries start one thread.
        if (rememberedShareIds.contains(safeId)) return;
        Object recorded = lastShare == null ? null : lastShare.get("id");
        if (Intrinsics.areEqual(recorded, safeId)) return;
        if (!pendingShareIds.add(safeId)) return;
        // The worker gets a copy of the intent, so clearShareIntent or later changes to the
        // activity's intent do not alter what the running job reads.
        Intent immutableIntent = new Intent(intent);
        String finalId = safeId;
        ThreadLauncher.launch("PolymorphExternalShare", new ActionRunner(this,
                immutableIntent, finalId, 2));
    }

    /**
     * Adds the id and evicts from the front until at most 32 remain; with 32 stored, adding a new
     * one removes the oldest. Adding an id already present changes nothing and does not move it to
     * the end.
     */
    public final void rememberShareId(String id) {
        rememberedShareIds.add(id);
        while (rememberedShareIds.size() > 32) {
            Iterator<String> it = rememberedShareIds.iterator();
            if (!it.hasNext()) break;
            it.next();
            it.remove();
        }
    }

    /**
     * Once the share with this id is handled, turns the activity's current intent into a plain
     * ACTION_MAIN without clip data, stream, text, subject or id. A later getIntent no longer
     * looks like a share. An intent carrying a different id is left untouched, so a newer share is
     * not erased.
     */
    public final void clearShareIntent(String id) {
        Intent intent = getIntent();
        if (intent == null) return;
        String currentId = intent.getStringExtra(externalShareIdKey);
        String safeCurrent = currentId == null ? null : StringsKt.trim(currentId).toString();
        // areEqual treats two nulls as equal, so a null id also clears an intent that has no id
        // extra.
        if (!Intrinsics.areEqual(safeCurrent, id)) return;
        intent.setAction(Intent.ACTION_MAIN);
        intent.setClipData(null);
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.removeExtra(Intent.EXTRA_TEXT);
        intent.removeExtra(Intent.EXTRA_SUBJECT);
        intent.removeExtra(externalShareIdKey);
    }

    /**
     * Blocks PiP entry for 8 s from now; Math.max keeps a later existing deadline, so calls only
     * extend it. E.g. a deadline at now+10 s stays, one at now+3 s moves to now+8 s. Each call
     * logs the reason and duration.
     */
    public static void suppressVideoPip(MainActivity activity, String reason) {
        activity.suppressUntil = Math.max(activity.suppressUntil, SystemClock.elapsedRealtime() + 8000L);
        ReminderUploadHelpers.logEvent("video_pip_suppress",
                new Pair2("reason", reason),
                new Pair2("duration_ms", 8000L));
    }

    /**
     * Ends a suppression that is still running and logs the reason; an expired one is left alone
     * and nothing is logged.
     */
    public final void clearPipSuppression(String reason) {
        if (suppressUntil <= SystemClock.elapsedRealtime()) return;
        suppressUntil = 0;
        ReminderUploadHelpers.logEvent("video_pip_suppress_clear", new Pair2("reason", reason));
    }

    /**
     * Covers the whole decor view with a clickable, focusable view holding the launch icon, hiding
     * the window's content and taking touches. If an overlay already exists it is only restyled
     * and raised, so repeated calls never stack views.
     */
    public final void showOverlay() {
        View decor = getWindow().getDecorView();
        ViewGroup group = decor instanceof ViewGroup ? (ViewGroup) decor : null;
        if (group == null) return;
        FrameLayout overlay = overlayView;
        if (overlay != null) {
            updateOverlayStyle();
            overlay.bringToFront();
            return;
        }
        FrameLayout created = new FrameLayout(this);
        created.setClickable(true);
        created.setFocusable(true);
        // Hides the overlay and its icon from accessibility services.
        created.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // The large elevation draws it above the decor view's other children, which bringToFront
        // alone may not do when siblings have elevation.
        created.setElevation(10000f);
        LaunchIconView iconView = new LaunchIconView(this);
        iconView.setContentDescription(null);
        created.addView(
                iconView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
        );
        group.addView(
                created,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        overlayView = created;
        updateOverlayStyle();
        created.bringToFront();
        // Layout and redraw are requested so the overlay appears in the next frame rather than
        // after some unrelated change.
        group.requestLayout();
        group.invalidate();
    }

    /**
     * Detaches the overlay from whatever parent holds it and forgets it; with no overlay it does
     * nothing, so the lifecycle callbacks call it freely.
     */
    public final void removeOverlay() {
        FrameLayout overlay = overlayView;
        if (overlay == null) return;
        ViewParent parent = overlay.getParent();
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (group != null) group.removeView(overlay);
        overlayView = null;
    }

    /**
     * Dark theme gives a black background with a white icon, light theme a light grey background
     * with a black icon. Only child 0 is tinted, which showOverlay makes the LaunchIconView.
     */
    public final void updateOverlayStyle() {
        FrameLayout overlay = overlayView;
        if (overlay == null) return;
        int background = darkTheme ? 0xFF000000 : 0xFFE6E8EC;
        int tint = darkTheme ? 0xFFFFFFFF : 0xFF000000;
        overlay.setBackgroundColor(background);
        View child = overlay.getChildAt(0);
        LaunchIconView iconView = child instanceof LaunchIconView ? (LaunchIconView) child : null;
        if (iconView != null) {
            iconView.iconDrawable.setTint(tint);
            iconView.invalidate();
        }
    }

    /**
     * Keeps the listener registered exactly while screen or audio proximity is wanted and the
     * activity is resumed. Unregistering happens only if registered, and registering only if not,
     * so calls from onResume and the proximity channel do not double-register.
     */
    public final void updateProximitySensor() {
        boolean shouldListen = (proximityWanted || audioProximityActive) && resumed;
        if (!shouldListen) {
            if (sensorRegistered) {
                SensorManager manager = sensorManager;
                if (manager != null) manager.unregisterListener(this);
                sensorRegistered = false;
            }
            return;
        }
        if (sensorRegistered) return;
        if (sensorManager == null) {
            // Looked up once; later calls reuse the cached manager and sensor, including a null
            // sensor, so a device without one returns early each time without setting
            // sensorRegistered.
            Object service = getSystemService("sensor");
            sensorManager = service instanceof SensorManager ? (SensorManager) service : null;
            proximitySensor = sensorManager == null
                    ? null
                    : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
        Sensor sensor = proximitySensor;
        if (sensor == null) return;
        SensorManager manager = sensorManager;
        if (manager != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        sensorRegistered = true;
    }

    /**
     * Sends near true only while proximity is in use, the activity is resumed and the sensor reads
     * near; after onPause Dart receives false even if the phone is still covered.
     */
    public final void sendNearState() {
        EventSink sink = nearEvents;
        if (sink == null) return;
        boolean nearActive = (proximityWanted || audioProximityActive) && resumed;
        sink.success(Collections.singletonMap("near", nearActive && near));
    }

    /**
     * Unregisters the audio device callback if it was registered and clears the flag, even when
     * the service or callback could not be found.
     */
    public final void stopAudioDeviceCallback() {
        if (!audioCallbackRegistered) return;
        Object service = getSystemService("audio");
        AudioManager manager = service instanceof AudioManager ? (AudioManager) service : null;
        AudioDeviceListener callback = audioDeviceCallback;
        if (callback != null && manager != null) {
            manager.unregisterAudioDeviceCallback(callback);
        }
        audioCallbackRegistered = false;
    }

    /**
     * Only in audio proximity mode and while resumed: near selects false, far selects
     * lastAudioProximityDefault. A request goes out only when that target differs from the cached
     * one, so repeated sensor events do not re-route audio.
     */
    public final void updateAudioProximity() {
        if (!audioProximityActive || !resumed) return;
        boolean target = near ? false : lastAudioProximityDefault;
        if (Intrinsics.areEqual(lastAudioProximity, target)) return;
        lastAudioProximity = target;
        AudioRouteManager.requestAudioRouteWithDefaults(this, target, "audio_proximity", null, true, null, 40);
    }

    /**
     * Shows a black blocking view while screen proximity is wanted, resumed and near, creating it
     * on first need and afterwards only toggling it. Hiding with animate fades over 90 ms and sets
     * GONE at the end, so the view keeps catching touches until the fade ends.
     */
    public final void updateProximityOverlay(boolean animate) {
        boolean shouldShow = proximityWanted && resumed && near;
        View overlay = proximityOverlay;
        if (shouldShow && overlay == null) {
            overlay = new View(this);
            overlay.setBackgroundColor(0xFF000000);
            overlay.setAlpha(0f);
            overlay.setVisibility(View.GONE);
            overlay.setClickable(true);
            overlay.setFocusable(true);
            addContentView(
                    overlay,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                    )
            );
            proximityOverlay = overlay;
        }
        if (overlay == null) return;
        // Cancelling a running animation also drops its end action, so a fade-out interrupted by a
        // show cannot set the view GONE afterwards.
        overlay.animate().cancel();
        if (shouldShow) {
            overlay.bringToFront();
            overlay.setVisibility(View.VISIBLE);
            if (animate) {
                overlay.animate().alpha(1f).setDuration(90L).start();
            } else {
                overlay.setAlpha(1f);
            }
            return;
        }
        if (animate) {
            overlay.animate()
                    .alpha(0f)
                    .setDuration(90L)
                    .withEndAction(new HideViewRunnable(overlay, 1))
                    .start();
        } else {
            overlay.setAlpha(0f);
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a bitmap drawn upright per the file's EXIF orientation. It returns the same source
     * when the tag is normal, unreadable or unknown, or when building the copy fails. Callers
     * compare the result with the source to decide whether to recycle the source.
     */
    public static Bitmap applyExifOrientation(Bitmap source, String path) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            );
        } catch (Exception exception) {
            orientation = ExifInterface.ORIENTATION_NORMAL;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(270f);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1f, -1f);
                break;
            // Transpose is a 90° rotation followed by a horizontal mirror; transverse uses -90°
            // with the same mirror.
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90f);
                matrix.postScale(-1f, 1f);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return source;
        }
        int width = 0;
        int height = 0;
        try {
            width = source.getWidth();
            height = source.getHeight();
            return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        } catch (Exception exception) {
            return source;
        }
    }

    /**
     * Shrinks so the longer side equals maxDim while keeping the aspect ratio; it never enlarges.
     * E.g. 4000x3000 with maxDim 1600 gives scale 0.4 and 1600x1200. Each side is at least 1
     * pixel, and a bitmap reporting a zero side is returned unchanged.
     */
    public static Bitmap scaleBitmapToMax(Bitmap bitmap, int maxDim) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) return bitmap;
        int current = Math.max(width, height);
        if (current <= maxDim) return bitmap;
        float scale = maxDim / (float) current;
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Index of the first track whose MIME type starts with the prefix, or -1 when none does;
     * tracks without a MIME type are skipped.
     */
    public static int findTrackIndex(MediaExtractor extractor, String mimePrefix) {
        int count = extractor.getTrackCount();
        for (int i = 0; i < count; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null) continue;
            if (ByteEncoding.startsWith(mime, mimePrefix, false)) return i;
        }
        return -1;
    }

    /**
     * Writes samples from the extractor's selected track to one muxer track until the input ends
     * or, when maxUs is positive, until a sample later than maxUs. It returns how many non-empty
     * samples were written. The track must be selected and the muxer started first, and buffer
     * must be large enough for the largest sample.
     */
    public static int copySamples(
            MediaExtractor extractor,
            MediaMuxer muxer,
            int muxerTrack,
            ByteBuffer buffer,
            long maxUs
    ) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int count = 0;
        while (true) {
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) break;
            long time = extractor.getSampleTime();
            if (maxUs > 0 && time > maxUs) break;
            if (size > 0) {
                info.offset = 0;
                info.size = size;
                // Negative timestamps are written as 0.
                info.presentationTimeUs = time < 0 ? 0 : time;
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(muxerTrack, buffer, info);
                count++;
            }
            extractor.advance();
        }
        return count;
    }

    /**
     * Reads the container's rotation tag and returns it only when it is 0, 90, 180 or 270; a
     * missing, unparseable or other value, or a read error, gives null. The retriever is released
     * on every path.
     */
    public static Integer readRotation(String sourcePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (value != null) {
                Integer parsed = Numbers.toIntOrNull(value);
                int rotation = parsed == null ? 0 : parsed;
                if (rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270) {
                    return parsed;
                }
            }
        } catch (Exception ignored) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored2) {
                // no-op
            }
        }
        return null;
    }

    /**
     * Passes 0, 90, 180 and 270 through unchanged; null or any other value becomes null.
     */
    public static Integer validRotation(Integer value) {
        if (value == null) return null;
        if (value == 0 || value == 90 || value == 180 || value == 270) return value;
        return null;
    }

    /**
     * Zero degrees returns the same bitmap; otherwise a rotated copy, or the source when the copy
     * cannot be made, so callers compare references before recycling.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        if (degrees == 0) return source;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix,
                    true
            );
        } catch (Exception exception) {
            return source;
        }
    }

    /**
     * Collects duration in ms, display width and height, and rotation from an already opened
     * retriever. Unparseable or negative values become 0, and an unknown rotation counts as 0. A
     * zero duration, width or height yields only status invalid_metadata.
     */
    public static Map<String, Object> readVideoMetadata(MediaMetadataRetriever retriever) {
        String rawDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long durationMs = 0L;
        if (rawDuration != null) {
            Long parsed = Numbers.toLongOrNull(rawDuration);
            if (parsed != null && parsed >= 0) durationMs = parsed;
        }

        String rawRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        int rotation = 0;
        if (rawRotation != null) {
            Integer parsed = Numbers.toIntOrNull(rawRotation);
            if (parsed != null) {
                if (parsed == 0 || parsed == 90 || parsed == 180 || parsed == 270) {
                    rotation = parsed;
                }
            }
        }

        String rawWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        int width = 0;
        if (rawWidth != null) {
            Integer parsed = Numbers.toIntOrNull(rawWidth);
            if (parsed != null && parsed >= 0) width = parsed;
        }

        String rawHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int height = 0;
        if (rawHeight != null) {
            Integer parsed = Numbers.toIntOrNull(rawHeight);
            if (parsed != null && parsed >= 0) height = parsed;
        }

        // Width and height describe the frame as shown, so 90 and 270 swap them; e.g. a 1920x1080
        // stream tagged 90 is reported as 1080x1920.
        if (rotation == 90 || rotation == 270) {
            int swap = width;
            width = height;
            height = swap;
        }

        if (durationMs <= 0 || width <= 0 || height <= 0) {
            return Collections.singletonMap("status", "invalid_metadata");
        }

        return MapUtils.mapOf(
                new Pair2("status", "metadata"),
                new Pair2("durationMs", durationMs),
                new Pair2("width", width),
                new Pair2("height", height),
                new Pair2("rotationDegrees", rotation)
        );
    }

    /**
     * Decodes an image at a power-of-two subsample, turns it upright by EXIF, scales its long side
     * down to maxDim and writes a JPEG at quality. It returns the status, file size and final
     * dimensions. Each intermediate bitmap is recycled as soon as its replacement exists.
     */
    public static Map<String, Object> compressImage(int maxDim, int quality, String sourcePath, String outputPath) throws IOException {
        File source = new File(sourcePath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_image");
        }
        if (outputPath.length() == 0) {
            return Collections.singletonMap("status", "missing_output");
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The bounds-only pass reads the dimensions without allocating pixels, so a huge image is
        // never fully decoded just to size it.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return Collections.singletonMap("status", "decode_failed");
        }

        // Doubles the sample size while the next halving still leaves at least twice maxDim, so
        // the final scale always has headroom. E.g. 8000 px with maxDim 1000: 8000/2=4000 and
        // 8000/4=2000 are not below 2000, 8000/8=1000 is, so sample is 4 and the 2000 px decode is
        // scaled to 1000.
        int sample = 1;
        while (true) {
            int maxSide = Math.max(bounds.outWidth, bounds.outHeight);
            if ((maxSide / (sample * 2)) < maxDim * 2) break;
            sample *= 2;
        }

        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
        decodeOpts.inSampleSize = sample;
        decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, decodeOpts);
        if (bitmap == null) {
            return Collections.singletonMap("status", "decode_failed");
        }

        // Recycles the original only when a new bitmap came back, since applyExifOrientation may
        // return its input.
        Bitmap rotated = applyExifOrientation(bitmap, sourcePath);
        if (rotated != bitmap) bitmap.recycle();

        Bitmap scaled = scaleBitmapToMax(rotated, maxDim);
        if (scaled != rotated) rotated.recycle();

        File out = new File(outputPath);
        File parent = out.getParentFile();
        // Creates missing parent directories; the result is not checked, and a failure surfaces as
        // the IOException from opening the stream.
        if (parent != null) parent.mkdirs();

        boolean ok;
        try (FileOutputStream outputStream = new FileOutputStream(out)) {
            ok = scaled.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        int width = scaled.getWidth();
        int height = scaled.getHeight();
        scaled.recycle();

        // Success needs a true result from compress and a non-empty file on disk.
        if (!ok || !out.exists() || out.length() <= 0) {
            return Collections.singletonMap("status", "encode_failed");
        }
        return MapUtils.mapOf(
                new Pair2("status", "compressed"),
                new Pair2("bytes", out.length()),
                new Pair2("width", width),
                new Pair2("height", height)
        );
    }

    /**
     * Adds to readVideoMetadata's fields the ISO-BMFF flag, track counts and, for each audio and
     * video track, codec, bitrate and bitrate source. The bitrate is taken first from a
     * sample-table track, then from summed sample sizes, then from the track's declared bitrate,
     * and last from a whole-file upper bound. Both retriever and extractor are released on every
     * path.
     */
    public static Map<String, Object> probeMediaInfo(String sourcePath) throws IOException {
        File source = new File(sourcePath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            Map<String, Object> base = readVideoMetadata(retriever);
            Map<String, Object> result = new LinkedHashMap<>(base);
            // Invalid metadata or a missing video returns at once with only that status.
            if (!Intrinsics.areEqual(result.get("status"), "metadata")) return result;

            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // Only MP4 and QuickTime MIME types count as ISO-BMFF, and only those files are parsed
            // for sample tables.
            result.put("isoContainer", Intrinsics.areEqual(mimeType, "video/mp4")
                    || Intrinsics.areEqual(mimeType, "video/quicktime"));
            boolean isBmffContainer = Intrinsics.areEqual(result.get("isoContainer"), Boolean.TRUE);

            // Per-track bitrates read from the container's sample tables, if it is ISO-BMFF.
            List container = EmptyList.INSTANCE;
            if (isBmffContainer) {
                // Any failure reading the container leaves the list empty, which switches the
                // estimate to sample sizes below.
                try (RandomAccessFile stream = new RandomAccessFile(source, "r")) {
                    com.google.crypto.tink.shaded.protobuf.d_2 reader =
                            new com.google.crypto.tink.shaded.protobuf.d_2();
                    reader.d = stream;
                    reader.a = stream.length();
                    reader.c = 8388608;
                    container = reader.d();
                } catch (Exception exception) {
                    container = EmptyList.INSTANCE;
                }
            }

            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(sourcePath);
                // Sample sizes are summed only when the container gave no tracks; otherwise
                // Defaults.INSTANCE stands in and the sample-table tracks are used.
                Map sampleBitrates =
                        container.isEmpty() ? trackSampleBitrates(extractor, source.length())
                                : Defaults.INSTANCE;
                int videoCount = 0;
                int audioCount = 0;
                int otherCount = 0;
                int total = extractor.getTrackCount();
                // At most the first 32 tracks are inspected; the rest are added to otherTracks
                // after the loop.
                int maxTracks = total > 32 ? 32 : total;
                for (int index = 0; index < maxTracks; index++) {
                    MediaFormat format = extractor.getTrackFormat(index);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime == null) mime = "";

                    String kind;
                    if (ByteEncoding.startsWith(mime, "video/", false)) {
                        kind = "video";
                        videoCount++;
                    } else if (ByteEncoding.startsWith(mime, "audio/", false)) {
                        kind = "audio";
                        audioCount++;
                    } else {
                        otherCount++;
                        continue;
                    }

                    // Only H.264 and AAC get names, anything else reports other. With several
                    // tracks of one kind, the later track's codec and bitrate keys overwrite the
                    // earlier one's.
                    String codec = mime.equals("video/avc")
                            ? "h264"
                            : mime.equals("audio/mp4a-latm")
                                    ? "aac"
                                    : "other";
                    result.put(kind + "Codec", codec);

                    long declared = -1;
                    try {
                        declared = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    } catch (Exception ignored) {
                        declared = -1;
                    }

                    long duration = -1;
                    try {
                        duration = format.getLong(MediaFormat.KEY_DURATION);
                    } catch (Exception ignored) {
                        duration = -1;
                    }

                    // Upper bound: all file bytes spread over this track's duration in
                    // microseconds, giving bits per second. E.g. 10,000,000 bytes over 20,000,000
                    // µs gives ceil(10e6 × 8e6 / 20e6) = 4,000,000 bps.
                    long fallback = duration > 0
                            ? (long) Math.ceil((source.length() * 8_000_000d) / duration)
                            : -1;

                    // The container tracks are named by ISO-BMFF handler type, vide for video and
                    // soun for audio. A sample-table track is used only when exactly one of that
                    // type exists; a second one clears the choice, since it cannot be matched to
                    // this extractor track.
                    String trackKindName = kind.equals("video") ? "vide" : "soun";
                    Track selected = null;
                    for (Object item : container) {
                        Track segmentTrack = (Track) item;
                        if (!segmentTrack.kind.equals(trackKindName)) continue;
                        if (selected == null) selected = segmentTrack;
                        else {
                            selected = null;
                            break;
                        }
                    }
                    long computed = -1;
                    if (selected != null) {
                        computed = selected.bitsPerSecond;
                    } else {
                        // Falls back to the sample-size estimate, keyed by extractor track index.
                        Long sampleRate = (Long) sampleBitrates.get(index);
                        if (sampleRate != null) computed = sampleRate;
                    }

                    String source2 = null;
                    if (computed > 0) {
                        declared = computed;
                        // The source label records which estimate won, so callers can tell a
                        // measured rate from a declared rate or an upper bound.
                        source2 = container.isEmpty() ? "sample-metadata" : "sample-table";
                    } else if (declared > 0) {
                        source2 = "track-metadata";
                    } else {
                        source2 = "file-upper-bound";
                        declared = fallback;
                    }

                    result.put(kind + "Bitrate", declared);
                    result.put(kind + "BitrateSource", source2);
                }
                // Adds the tracks beyond the 32 cap; e.g. 40 tracks add 8 to otherTracks.
                otherCount += Math.max(0, extractor.getTrackCount() - 32);

                result.put("videoTracks", videoCount);
                result.put("audioTracks", audioCount);
                result.put("otherTracks", otherCount);
            } finally {
                extractor.release();
            }
            return result;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // no-op
            }
        }
    }

    /** probeMediaInfo under the name the path-describing task uses. */
    public static Map<String, Object> describePath(String sourcePath) throws IOException {
        return probeMediaInfo(sourcePath);
    }

    // Estimates per-track bitrates by summing sample sizes, within a time and sample budget.
    public static Map trackSampleBitrates(
            MediaExtractor extractor,
            long fileBytes
    ) {
        // getSampleSize exists from API 28; below that, or with more than 32 tracks, no estimate
        // is made.
        if (Build.VERSION.SDK_INT < 28
                || extractor.getTrackCount() > 32)
            return Defaults.INSTANCE;
        // The budget is 100,000 samples and 500 ms of wall time; exceeding either abandons the
        // estimate, so a long file cannot stall probing.
        final int maxSamples = 100_000;
        long deadline = System.nanoTime() + 500_000_000L;
        List<Integer> selected = new ArrayList<>();
        LinkedHashMap<Integer, Long> totals = new LinkedHashMap<>();
        LinkedHashMap<Integer, Long> durations = new LinkedHashMap<>();
        try {
            int trackCount = extractor.getTrackCount();
            for (int track = 0; track < trackCount; track++) {
                MediaFormat format = extractor.getTrackFormat(track);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) mime = "";
                if (!ByteEncoding.startsWith(mime, "video/", false)
                        && !ByteEncoding.startsWith(mime, "audio/", false))
                    continue;
                long duration = format.containsKey(
                        MediaFormat.KEY_DURATION
                ) ? format.getLong(MediaFormat.KEY_DURATION) : -1;
                // A media track without a positive duration abandons the whole estimate, since
                // each bitrate divides by its track's duration.
                if (duration <= 0) return Defaults.INSTANCE;
                selected.add(track);
                durations.put(track, duration);
                totals.put(track, 0L);
                // Selecting every media track lets the extractor interleave their samples, so one
                // pass measures them all.
                extractor.selectTrack(track);
            }
            int count = 0;
            // getSampleTrackIndex returns -1 once the input is exhausted.
            while (extractor.getSampleTrackIndex() >= 0) {
                if (++count > maxSamples
                        || System.nanoTime() > deadline)
                    return Defaults.INSTANCE;
                int track = extractor.getSampleTrackIndex();
                long size = extractor.getSampleSize();
                Long total = totals.get(track);
                // A sample from a track not counted, a negative size, or a total that would pass
                // the file size abandons the estimate; comparing size with fileBytes - total
                // avoids overflowing the sum.
                if (total == null
                        || size < 0
                        || size > fileBytes - total)
                    return Defaults.INSTANCE;
                totals.put(track, total + size);
                if (!extractor.advance()) break;
            }
            Map<Integer, Long> result =
                    new LinkedHashMap<>(MapUtils.mapCapacity(totals.size()));
            for (Map.Entry<Integer, Long> entry : totals.entrySet()) {
                int track = entry.getKey();
                long bytes = entry.getValue();
                // Bits per second = bytes × 8 × 1,000,000 ÷ duration in µs, rounded up; e.g.
                // 500,000 bytes over 4,000,000 µs gives 1,000,000. A track with no bytes maps to
                // -1, which probeMediaInfo treats as no estimate.
                result.put(track, bytes <= 0 ? -1L
                        : (long) Math.ceil((bytes * 8_000_000d)
                                / ((Number) MapUtils.getValue(durations, track)).doubleValue()));
            }
            return result;
        } catch (Exception error) {
            return Defaults.INSTANCE;
        } finally {
            // Tracks selected here are unselected on every exit, including early returns and
            // exceptions, leaving the extractor as the caller passed it in terms of selection.
            for (int track : selected) {
                try {
                    extractor.unselectTrack(track);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Copies the first video track of one file and the first audio track of another into a new MP4
     * without re-encoding, with audio cut at the video's declared duration when known. An existing
     * output file is deleted first. Every extractor and the muxer are released on all paths.
     */
    public static Map<String, Object> muxVideoAudio(
            String videoPath,
            String audioPath,
            String outputPath,
            Integer rotationOverride
    ) throws IOException {
        File videoFile = new File(videoPath);
        File audioFile = new File(audioPath);
        File out = new File(outputPath);
        if (videoPath.length() == 0 || !videoFile.exists() || !videoFile.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }
        if (audioPath.length() == 0 || !audioFile.exists() || !audioFile.isFile()) {
            return Collections.singletonMap("status", "missing_audio");
        }

        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        if (out.exists()) out.delete();

        MediaExtractor videoExtractor = new MediaExtractor();
        MediaExtractor audioExtractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            videoExtractor.setDataSource(videoPath);
            audioExtractor.setDataSource(audioPath);

            int videoTrack = findTrackIndex(videoExtractor, "video/");
            int audioTrack = findTrackIndex(audioExtractor, "audio/");
            if (videoTrack < 0) return Collections.singletonMap("status", "missing_video_track");
            if (audioTrack < 0) return Collections.singletonMap("status", "missing_audio_track");

            MediaFormat videoFormat = videoExtractor.getTrackFormat(videoTrack);
            MediaFormat audioFormat = audioExtractor.getTrackFormat(audioTrack);

            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // A given rotation wins; otherwise the video's own tag is used, and no hint is set
            // when that tag is missing or not a right angle.
            Integer rotation = rotationOverride == null ? readRotation(videoPath) : rotationOverride;
            if (rotation != null) muxer.setOrientationHint(rotation);

            // Tracks must be added before start(), since MediaMuxer rejects addTrack after
            // starting.
            int videoOut = muxer.addTrack(videoFormat);
            int audioOut = muxer.addTrack(audioFormat);

            int bufferSize = 0;
            try {
                if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                }
            } catch (Exception ignored) {
                bufferSize = 0;
            }
            int audioBuffer = 0;
            try {
                if (audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    audioBuffer = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                }
            } catch (Exception ignored) {
                audioBuffer = 0;
            }
            if (audioBuffer > bufferSize) bufferSize = audioBuffer;
            // One buffer serves both tracks: the larger declared max input size, but at least 4
            // MiB; e.g. 1 MiB and 256 KiB declared still gives 4 MiB.
            if (bufferSize < 4 * 1024 * 1024) bufferSize = 4 * 1024 * 1024;

            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            // muxerStarted lets the finally block call stop only on a started muxer, since
            // MediaMuxer.stop throws when it was never started.
            muxer.start();
            muxerStarted = true;

            videoExtractor.selectTrack(videoTrack);
            audioExtractor.selectTrack(audioTrack);

            // Video is copied completely first with no time limit, then audio up to videoEndUs; -1
            // there means no limit.
            int videoSamples = copySamples(videoExtractor, muxer, videoOut, buffer, -1);
            buffer.clear();

            long videoEndUs = -1;
            try {
                if (videoFormat.containsKey(MediaFormat.KEY_DURATION)) {
                    videoEndUs = videoFormat.getLong(MediaFormat.KEY_DURATION);
                }
            } catch (Exception ignored) {
                videoEndUs = -1;
            }

            int audioSamples = copySamples(audioExtractor, muxer, audioOut, buffer, videoEndUs);

            // Empty tracks are reported after copying; the finally block still stops and releases
            // the muxer.
            if (videoSamples <= 0) return Collections.singletonMap("status", "missing_video_samples");
            if (audioSamples <= 0) return Collections.singletonMap("status", "missing_audio_samples");

            return MapUtils.mapOf(
                    new Pair2("status", "muxed"),
                    new Pair2("video_samples", videoSamples),
                    new Pair2("audio_samples", audioSamples)
            );
        } finally {
            // Stops the muxer, releases it, then releases both extractors, each step in its own
            // try so a failure in one does not skip the rest.
            if (muxerStarted && muxer != null) {
                try { muxer.stop(); } catch (Exception ignored) {}
            }
            if (muxer != null) {
                try { muxer.release(); } catch (Exception ignored) {}
            }
            try { videoExtractor.release(); } catch (Exception ignored) {}
            try { audioExtractor.release(); } catch (Exception ignored) {}
        }
    }

    /**
     * Rewrites only the first video track into a new MP4 with the given or existing rotation hint;
     * samples are copied as they are, and audio and other tracks are not carried over. It reports
     * status rewritten with the sample count, and releases everything on all paths.
     */
    public static Map<String, Object> compressVideoPlaceholder(String sourcePath, Integer rotationOverride, String outputPath) throws IOException {
        File sourceFile = new File(sourcePath);
        File out = new File(outputPath);
        if (sourcePath.length() == 0 || !sourceFile.exists() || !sourceFile.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }

        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        if (out.exists()) out.delete();

        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(sourcePath);
            int videoTrack = findTrackIndex(extractor, "video/");
            if (videoTrack < 0) return Collections.singletonMap("status", "missing_video_track");

            MediaFormat videoFormat = extractor.getTrackFormat(videoTrack);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Integer rotation = rotationOverride == null ? readRotation(sourcePath) : rotationOverride;
            if (rotation != null) muxer.setOrientationHint(rotation);

            int videoOut = muxer.addTrack(videoFormat);
            int bufferSize = 0;
            try {
                if (videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                }
            } catch (Exception ignored) {
                bufferSize = 0;
            }
            if (bufferSize < 4 * 1024 * 1024) bufferSize = 4 * 1024 * 1024;

            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            muxer.start();
            muxerStarted = true;

            extractor.selectTrack(videoTrack);
            int videoSamples = copySamples(extractor, muxer, videoOut, buffer, -1);

            if (videoSamples <= 0) return Collections.singletonMap("status", "missing_video_samples");

            return MapUtils.mapOf(
                    new Pair2("status", "rewritten"),
                    new Pair2("video_samples", videoSamples)
            );
        } finally {
            if (muxerStarted && muxer != null) {
                try { muxer.stop(); } catch (Exception ignored) {}
            }
            if (muxer != null) {
                try { muxer.release(); } catch (Exception ignored) {}
            }
            try { extractor.release(); } catch (Exception ignored) {}
        }
    }

    /**
     * Grabs one JPEG per requested time in milliseconds, scaled to maxDim, and returns them merged
     * over the video's metadata. A time whose frame cannot be read or encoded is skipped, so the
     * frames list can be shorter than times. An empty times list or invalid metadata returns
     * early.
     */
    public static Map<String, Object> extractFrames(int maxDim, int quality, String sourcePath, ArrayList<?> times) {
        File source = new File(sourcePath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }
        if (times.isEmpty()) {
            return Collections.singletonMap("status", "missing_times");
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            Map<String, Object> metadata = readVideoMetadata(retriever);
            if (!Intrinsics.areEqual(metadata.get("status"), "metadata")) {
                return metadata;
            }

            Object rotationRaw = metadata.get("rotationDegrees");
            Integer rotationParsed = rotationRaw instanceof Integer ? (Integer) rotationRaw : null;
            int rotation = rotationParsed != null ? rotationParsed : 0;

            ArrayList<Map<String, Object>> frames = new ArrayList<>(times.size());
            for (Object value : times) {
                // Times arrive as numbers in milliseconds; multiplying by 1000L keeps the
                // microsecond value in a long, so it does not overflow near 35.8 minutes as int
                // math would.
                int seekMs = ((Number) value).intValue();
                long timeUs = seekMs * 1000L;
                // OPTION_CLOSEST asks for the exact frame; if that fails at a time past zero, the
                // nearest sync frame is tried before giving up on this time.
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null && timeUs > 0) {
                    frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                }
                if (frame == null) continue;

                // The retriever already returns frames upright, so no extra rotation is applied.
                Bitmap rotated = rotateBitmap(frame, 0);
                if (rotated != frame) {
                    try {
                        frame.recycle();
                    } catch (Exception ignored) {
                        // keep running
                    }
                }

                Bitmap scaled = scaleBitmapToMax(rotated, maxDim);
                if (scaled != rotated) {
                    try {
                        rotated.recycle();
                    } catch (Exception ignored) {
                        // keep running
                    }
                }

                // The scaled bitmap is recycled in finally, so the continue statements for a
                // failed or empty encode still free it.
                try {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (!scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                        continue;
                    }
                    byte[] bytes = stream.toByteArray();
                    if (bytes.length == 0) continue;
                    frames.add(MapUtils.mapOf(
                            new Pair2("seekMs", seekMs),
                            new Pair2("bytes", bytes),
                            new Pair2("width", scaled.getWidth()),
                            new Pair2("height", scaled.getHeight())
                    ));
                } finally {
                    try {
                        scaled.recycle();
                    } catch (Exception ignored) {
                        // keep running
                    }
                }
            }

            // The frames entries are laid over the metadata map, replacing its status metadata
            // with frames.
            return MapUtils.plus(
                    metadata,
                    MapUtils.mapOf(
                            new Pair2("status", "frames"),
                            new Pair2("frames", frames)
                    )
            );
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // no-op
            }
        }
    }

    /**
     * Returns one JPEG near timeUs, scaled to maxDim, with its dimensions and, when positive, the
     * duration in ms. Encode failure and empty output get their own statuses, and the retriever is
     * released on every path.
     */
    public static Map<String, Object> extractThumbnail(long timeUs, String sourcePath, int maxDim, int quality) {
        File source = new File(sourcePath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            String rawRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int rotation = 0;
            if (rawRotation != null) {
                Integer parsed = Numbers.toIntOrNull(rawRotation);
                if (parsed != null) {
                    if (parsed == 0 || parsed == 90 || parsed == 180 || parsed == 270) {
                        rotation = parsed;
                    }
                }
            }

            // Frame lookup falls back from the nearest sync frame at timeUs to the one at time 0,
            // then to the retriever's default frame.
            Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null && timeUs > 0) {
                frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            if (frame == null) {
                frame = retriever.getFrameAtTime();
            }
            if (frame == null) {
                return Collections.singletonMap("status", "missing_frame");
            }

            // The retriever already returns frames upright, so no extra rotation is applied.
            Bitmap rotated = rotateBitmap(frame, 0);
            if (rotated != frame) {
                try {
                    frame.recycle();
                } catch (Exception ignored) {
                    // keep running
                }
            }

            Bitmap scaled = scaleBitmapToMax(rotated, maxDim);
            if (scaled != rotated) {
                try {
                    rotated.recycle();
                } catch (Exception ignored) {
                    // keep running
                }
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                return Collections.singletonMap("status", "encode_failed");
            }
            byte[] bytes = stream.toByteArray();
            if (bytes.length == 0) {
                return Collections.singletonMap("status", "empty_thumbnail");
            }

            String rawDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Long durationMs = null;
            if (rawDuration != null) {
                Long parsed = Numbers.toLongOrNull(rawDuration);
                if (parsed != null && parsed > 0) durationMs = parsed;
            }

            // Built mutable so durationMs can be added only when the duration is known.
            Map<String, Object> result = MapUtils.mutableMapOf(
                    new Pair2("status", "thumbnail"),
                    new Pair2("bytes", bytes),
                    new Pair2("width", scaled.getWidth()),
                    new Pair2("height", scaled.getHeight())
            );
            if (durationMs != null) {
                result.put("durationMs", durationMs);
            }
            return result;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // no-op
            }
        }
    }

    /**
     * Writes a horizontally mirrored, EXIF-upright copy of the image as a JPEG at quality 95.
     * Unlike compressImage it decodes at full size with no subsampling or scaling. It reports
     * status mirrored with file size and dimensions.
     */
    public static Map<String, Object> mirrorImage(String imagePath, String outputPath) throws IOException {
        File source = new File(imagePath);
        File out = new File(outputPath);
        if (imagePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_image");
        }
        if (outputPath.length() == 0) {
            return Collections.singletonMap("status", "missing_output");
        }

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            return Collections.singletonMap("status", "decode_failed");
        }
        Bitmap rotated = applyExifOrientation(bitmap, imagePath);
        if (rotated != bitmap) bitmap.recycle();

        Bitmap mirrored;
        try {
            Matrix matrix = new Matrix();
            matrix.setScale(-1f, 1f);
            mirrored = Bitmap.createBitmap(
                    rotated,
                    0,
                    0,
                    rotated.getWidth(),
                    rotated.getHeight(),
                    matrix,
                    true
            );
        } catch (Exception error) {
            rotated.recycle();
            // A failure message falls back to the exception's class name when the exception has
            // none.
            String message = error.getMessage();
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", message == null ? error.getClass().getSimpleName() : message)
            );
        }

        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        if (out.exists()) out.delete();

        boolean ok;
        try (FileOutputStream outputStream = new FileOutputStream(out)) {
            ok = mirrored.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
        }
        int width = mirrored.getWidth();
        int height = mirrored.getHeight();
        // The mirrored bitmap is recycled only when it differs from rotated, and rotated is
        // recycled in any case, so the same bitmap is never recycled twice.
        if (mirrored != rotated) mirrored.recycle();
        rotated.recycle();

        if (!ok || !out.exists() || out.length() <= 0) {
            return Collections.singletonMap("status", "encode_failed");
        }
        return MapUtils.mapOf(
                new Pair2("status", "mirrored"),
                new Pair2("bytes", out.length()),
                new Pair2("width", width),
                new Pair2("height", height)
        );
    }

    /**
     * Transcodes the video through the media pipeline: the task is posted to the main looper and
     * this thread waits up to 120 s on the latch. On timeout ReferenceRunnable receives the
     * session reference on the main thread and the status is timeout. keepOriginal leaves out the
     * resize effect and the video and audio settings. A compressed status is returned only if a
     * non-empty output exists.
     */
    public final Map<String, Object> compressVideo(int targetHeight, int videoBitrate, int audioBitrate, String sourcePath, String outputPath, boolean keepOriginal) throws InterruptedException {
        File source = new File(sourcePath);
        File out = new File(outputPath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }
        if (outputPath.length() == 0) {
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", "Missing output path.")
            );
        }

        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        if (out.exists()) out.delete();

        // Starts as the requested limit for the long display edge and becomes the output height
        // below when the source size could be read.
        int resolvedHeight = targetHeight;
        VideoInfo info = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            String rawW = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            Integer w = rawW == null ? null : Numbers.toIntOrNull(rawW);
            if (w != null) {
                String rawH = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                Integer h = rawH == null ? null : Numbers.toIntOrNull(rawH);
                if (h != null) {
                    String rawR = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    int rotation = 0;
                    if (rawR != null) {
                        Integer r = Numbers.toIntOrNull(rawR);
                        if (r != null) {
                            if (r == 0 || r == 90 || r == 180 || r == 270) rotation = r;
                        }
                    }
                    info = new VideoInfo(w, h, rotation);
                }
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }

        if (info != null) {
            int w = info.width;
            int h = info.height;
            boolean swap = info.rotationDegrees == 90 || info.rotationDegrees == 270;
            int displayW = swap ? h : w;
            int displayH = swap ? w : h;
            if (displayW > 0 && displayH > 0) {
                int longEdge = Math.max(displayW, displayH);
                // The limit caps the long display edge; the height is scaled, rounded, then made
                // even and at least 2. E.g. 1920x1080 with limit 720: scale 0.375, round(405.0) =
                // 405, made even 404. A source smaller than the limit keeps its height.
                float scale = longEdge > resolvedHeight ? resolvedHeight / (float) longEdge : 1f;
                resolvedHeight = Math.round(displayH * scale);
                if (resolvedHeight < 2) resolvedHeight = 2;
                if (resolvedHeight % 2 != 0) resolvedHeight -= 1;
            }
        }

        AppLifecycle baseItem = AppLifecycle.fromUri(Uri.fromFile(source));
        LifecycleEvent lifecycle = new LifecycleEvent(baseItem);
        Object emptySnapshot = CallSnapshot.EMPTY;
        List effects = keepOriginal
                ? EmptyList.INSTANCE
                : com.bumptech.glide.d_2.x(new FrameSizeEffect(-1, resolvedHeight));
        lifecycle.effects = new CallSnapshot(EmptyList.INSTANCE, effects);
        LifecycleJournalParser media = new app.task.EditedMedia(lifecycle);
        VideoSettings videoSettings = new VideoSettings(
                videoBitrate,
                1,
                -1,
                -1,
                1f,
                30,
                0,
                -1L,
                -1,
                -1,
                -1
        );
        AudioQuality audioQuality = new AudioQuality(audioBitrate);
        ReleaseTask builder = new ReleaseTask(this);
        if (!keepOriginal) {
            builder.videoSettings = videoSettings;
            builder.audioSettings = audioQuality;
        }
        ReleaseTask config = new ReleaseTask(builder);

        AtomicReference resultRef = new AtomicReference<>();
        AtomicReference sessionRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).post(
                new MediaTask(
                        this,
                        config,
                        sessionRef,
                        media,
                        outputPath,
                        resultRef,
                        latch,
                        0
                )
        );

        // Must run off the main thread: the task was posted there, and blocking the main looper
        // here would keep it from ever counting the latch down.
        boolean completed = latch.await(120L, TimeUnit.SECONDS);
        if (!completed) {
            Looper timeoutLooper = Looper.getMainLooper();
            new Handler(timeoutLooper).post(new ReferenceRunnable(sessionRef, 1));
            return Collections.singletonMap("status", "timeout");
        }

        Map<String, Object> result = (Map<String, Object>) resultRef.get();
        // A latch released without a result is reported as failed.
        if (result == null) {
            result = Collections.singletonMap("status", "failed");
        }

        Object status = result.get("status");
        if (!Intrinsics.areEqual(status, "compressed")) {
            return result;
        }

        // The task's compressed status is trusted only if the output file exists and is non-empty.
        if (!out.exists() || out.length() <= 0) {
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", "Compressed video missing.")
            );
        }

        return MapUtils.mapOf(
                new Pair2("status", "compressed"),
                new Pair2("bytes", out.length()),
                new Pair2("target_height", resolvedHeight),
                new Pair2("video_bitrate", videoBitrate),
                new Pair2("audio_bitrate", audioBitrate)
        );
    }

    /**
     * Runs a transcode with a CallerInfo(-1, 0) effect through the same post-and-wait pattern as
     * compressVideo, including the 120 s timeout. It adds the output size to the task's result
     * when the status is mirrored and the file is non-empty.
     */
    public final Map<String, Object> mirrorVideo(String sourcePath, String outputPath) throws InterruptedException {
        File source = new File(sourcePath);
        File out = new File(outputPath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_video");
        }
        if (outputPath.length() == 0) {
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", "Missing output path.")
            );
        }

        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        if (out.exists()) out.delete();

        AppLifecycle baseItem = AppLifecycle.fromUri(Uri.fromFile(source));
        CallerInfo effect = new CallerInfo(-1f, 0f);
        LifecycleEvent lifecycle = new LifecycleEvent(baseItem);
        lifecycle.effects = new CallSnapshot(
                EmptyList.INSTANCE,
                com.bumptech.glide.d_2.x(effect)
        );
        LifecycleJournalParser media = new app.task.EditedMedia(lifecycle);

        AtomicReference resultRef = new AtomicReference<>();
        AtomicReference sessionRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(
                new TranscodeTask(
                        this,
                        sessionRef,
                        media,
                        outputPath,
                        resultRef,
                        latch,
                        0
                )
        );

        boolean completed = latch.await(120L, TimeUnit.SECONDS);
        if (!completed) {
            new Handler(Looper.getMainLooper()).post(new ReferenceRunnable(sessionRef, 0));
            return Collections.singletonMap("status", "timeout");
        }

        Map<String, Object> result = (Map<String, Object>) resultRef.get();
        if (result == null) {
            result = Collections.singletonMap("status", "failed");
        }

        Object status = result.get("status");
        if (!Intrinsics.areEqual(status, "mirrored")) {
            return result;
        }

        if (!out.exists() || out.length() <= 0) {
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", "Mirrored video missing.")
            );
        }

        return MapUtils.plus(
                result,
                Collections.singletonMap("bytes", out.length())
        );
    }

    /**
     * Re-encodes audio at targetBitrate through MediaTask in mode 1, with the same post, wait and
     * timeout pattern as compressVideo. sampleRate and channels are returned in the result exactly
     * as given.
     */
    public final Map<String, Object> compressAudio(int targetBitrate, int sampleRate, int channels, String sourcePath, String outputPath) throws InterruptedException {
        File source = new File(sourcePath);
        File out = new File(outputPath);
        if (sourcePath.length() == 0 || !source.exists() || !source.isFile()) {
            return Collections.singletonMap("status", "missing_audio");
        }
        if (outputPath.length() == 0) {
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", "Missing output path.")
            );
        }

        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        if (out.exists()) out.delete();

        AppLifecycle baseItem = AppLifecycle.fromUri(Uri.fromFile(source));
        LifecycleEvent lifecycle = new LifecycleEvent(baseItem);
        LifecycleJournalParser media = new app.task.EditedMedia(lifecycle);

        AudioQuality audioQuality = new AudioQuality(targetBitrate);
        ReleaseTask baseConfig = new ReleaseTask(this);
        baseConfig.audioSettings = audioQuality;
        ReleaseTask config = new ReleaseTask(baseConfig);

        AtomicReference resultRef = new AtomicReference<>();
        AtomicReference sessionRef = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(
                new MediaTask(
                        this,
                        config,
                        sessionRef,
                        media,
                        outputPath,
                        resultRef,
                        latch,
                        1
                )
        );

        boolean completed = latch.await(120L, TimeUnit.SECONDS);
        if (!completed) {
            new Handler(Looper.getMainLooper()).post(new ReferenceRunnable(sessionRef, 2));
            return Collections.singletonMap("status", "timeout");
        }

        Map<String, Object> result = (Map<String, Object>) resultRef.get();
        if (result == null) {
            result = Collections.singletonMap("status", "failed");
        }

        Object status = result.get("status");
        if (!Intrinsics.areEqual(status, "compressed")) {
            return result;
        }

        if (!out.exists() || out.length() <= 0) {
            return MapUtils.mapOf(
                    new Pair2("status", "failed"),
                    new Pair2("message", "Compressed audio missing.")
            );
        }

        return MapUtils.mapOf(
                new Pair2("status", "compressed"),
                new Pair2("bytes", out.length()),
                new Pair2("audio_bitrate", targetBitrate),
                new Pair2("sample_rate", sampleRate),
                new Pair2("channels", channels)
        );
    }

    /**
     * While audio proximity is active, logs the device list under the action name, then clears the
     * cached route so updateAudioProximity requests a route again for the changed devices.
     */
    public static void notifyAudioDevices(
            MainActivity activity,
            String action,
            AudioDeviceInfo[] devices) {
        if (!activity.audioProximityActive) return;
        ReminderUploadHelpers.logEvent("audio_proximity_devices_" + action,
                new Pair2("devices", ArrayUtils.joinToString(
                        devices,
                        ",",
                        new ValueMapper(0),
                        30)));
        activity.lastAudioProximity = null;
        activity.updateAudioProximity();
    }

    /**
     * Builds the map Dart reads for a permission: status, whether a system dialog can still
     * appear, and canOpenSettings, which is always true.
     */
    public static Map<String, Object> permissionResult(
            String status,
            boolean canRequest
    ) {
        return MapUtils.mapOf(
                new Pair2("status", status),
                new Pair2("canRequest", canRequest),
                new Pair2("canOpenSettings", true));
    }

    /**
     * True when ReminderUploadHelpers.forceActive is set, or, on the main thread, when the live
     * call session has an unfinished negotiation whose audio controls are missing or unpaused, or
     * an unfinished remote state with an unpaused connection. Off the main thread it reports a
     * failure and returns false.
     */
    public static boolean isPlaybackActive() {
        if (ReminderUploadHelpers.forceActive) return true;
        CallRegistry registry = CallRegistry.INSTANCE;
        if (!Intrinsics.areEqual(
                Looper.myLooper(),
                Looper.getMainLooper())
        ) {
            Analytics.fail("Check failed.");
            return false;
        }
        CallSession session = CallRegistry.currentSession;
        if (session != null) {
            if (session.closed
                    || session.hungUp
                    || session.disposed) session = null;
            if (session != null) {
                OutgoingCall video = session.negotiation;
                CallAudioController controller;
                if (video != null
                        && !video.closing
                        && !video.endRequested) {
                    controller = video.audioControls;
                    // A missing controller on the negotiation side counts as playing, while on the
                    // remote side a missing connection counts as not playing.
                    if (controller == null
                            || !controller.state().paused)
                        return true;
                }
                IncomingCall audio = session.remoteState;
                if (audio != null
                        && !audio.closed
                        && !audio.endRequested
                        && !audio.released) {
                    controller = audio.connection;
                    if (controller != null
                            && !controller
                                    .state()
                                    .paused)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps a trimmed kind to the runtime permissions it needs on this API level. Unknown kinds get
     * an empty list, and so do notifications below API 33, where no runtime notification
     * permission exists.
     */
    public final List permissionsFor(String kind) {
        String key = StringsKt.trim(kind).toString();
        switch (key) {
            case "camera":
                return com.bumptech.glide.d_2.x(android.Manifest.permission.CAMERA);
            case "microphone":
                return com.bumptech.glide.d_2.x(android.Manifest.permission.RECORD_AUDIO);
            case "photos":
                // API 34 adds partial visual access, API 33 split storage into images and video,
                // and older versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 34) return Lists.listOf(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, visualUserSelectedPermission});
                if (Build.VERSION.SDK_INT >= 33) return Lists.listOf(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO});
                return com.bumptech.glide.d_2.x(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            case "notifications":
                    if (Build.VERSION.SDK_INT
                            >= 33)
                        return com.bumptech.glide
                                .d_2
                                .x(
                                        android
                                                .Manifest
                                                .permission
                                                .POST_NOTIFICATIONS);
                    return EmptyList.INSTANCE;
            default:
                return EmptyList.INSTANCE;
        }
    }

    /**
     * Granted when any one permission of the kind is held; photos on API 34+ report limited when
     * only the user-selected permission is held. Otherwise the stored requested flag and the
     * rationale check decide between denied and denied_forever. A kind with no permissions is
     * unsupported.
     */
    public final Map<String, Object> permissionStatus(String kind) {
        List<String> permissions = permissionsFor(kind);
        if (permissions.isEmpty()) return permissionResult("unsupported", false);

        if (kind.equals("photos")
                && Build.VERSION.SDK_INT >= 34) {
            List<String> mediaPermissions =
                    Lists.listOf(new String[]{
                            android.Manifest.permission.READ_MEDIA_IMAGES,
                            android.Manifest.permission.READ_MEDIA_VIDEO
                    });
            if (!mediaPermissions.isEmpty()) {
                for (String permission : mediaPermissions) {
                    if (PermissionCompat.checkSelfPermission(
                            this,
                            permission) == 0)
                        return permissionResult(
                                "granted",
                                false);
                }
            }
            // This check must come before the general loop, whose API 34 photo list includes the
            // user-selected permission and would report partial access as granted.
            if (PermissionCompat.checkSelfPermission(
                    this,
                    visualUserSelectedPermission) == 0)
                return permissionResult(
                        "limited",
                        false);
        }

        if (!permissions.isEmpty()) {
            for (String permission : permissions) {
                if (PermissionCompat.checkSelfPermission(
                        this,
                        permission) == 0)
                    return permissionResult(
                            "granted",
                            false);
            }
        }

        android.content.SharedPreferences preferences =
                getSharedPreferences(permissionPrefsName, MODE_PRIVATE);
        boolean requested =
                preferences.getBoolean("requested_" + kind, false);
        boolean shouldAsk = false;
        if (!permissions.isEmpty()) {
            for (String permission : permissions) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    shouldAsk = true;
                    break;
                }
            }
        }
        // Never requested gives denied with canRequest true; requested with a rationale gives
        // denied, true; requested without a rationale gives denied_forever, false.
        return permissionResult(
                requested && !shouldAsk ? "denied_forever" : "denied",
                !requested || shouldAsk);
    }

    /**
     * The start: adds the app's plugins to the engine and sets the handler of each channel whose
     * handler the app holds whole. The activity's other channels keep their names above.
     */
    @Override
    public final void configureFlutterEngine(io.flutter.embedding.engine.FlutterEngine engine) {
        channels.Messenger messenger = engine.getDartExecutor();
        engine.getPlugins().add(new app.call2.CallPlugin());
        engine.getPlugins().add(new app.transfer.CloudUploadPlugin());
        engine.getPlugins().add(new app.transfer.VoiceNoteRecorderPlugin());
        engine.getPlugins().add(new plugin.deviceinfo.DeviceInfoPlugin());
        engine.getPlugins().add(new app.selfupdate.SelfUpdatePlugin(getApplication()));

        // The PiP controller is built here, so the lifecycle PiP code does nothing until the
        // engine is configured; onDestroy clears the handler of its channel.
        pip = new PictureInPictureController(this, new t9.i(messenger),
                new MainActivityCallable(this, 0), new MainActivityCallable(this, 1),
                new MainActivityCallable(this, 2));
        new app.cache.CameraPresenceMonitor(this, messenger, mainHandler);
        // The camera plugin's pigeon channels, with the plugin's default codecs.
        oe.f_2.Registrar cameraCodec = () -> new unnamed.g(1);
        app.support.permission.CameraHelpers.setUpCharacteristicsChannel(messenger, new oe.f_2(cameraCodec));
        app.support.permission.CameraHelpers.setUpSystemServicesChannel(messenger, new oe.p_2(cameraCodec, this));
        app.camera.util.CameraXUtils.registerFallbackStrategies(messenger,
                new app.core.FallbackStrategyApi(() -> new unnamed.ValueCodec(1)));

        // The delegate keeps this channel so onDestroy can clear its handler.
        Logger2 calendarChannel = new Logger2(messenger, calendarEventChannelName);
        channelDelegate = new DeviceCalendar(this, calendarChannel);
        calendarChannel.setHandler(new app.core.ChannelDispatcher(channelDelegate, 12));
        callTask = new AccountKeyExporter(this);
        new Logger2(messenger, accountCredentialsChannelName)
                .setHandler(new app.core.ChannelDispatcher(callTask, 11));
        new io.flutter.plugin.common.EventChannel(messenger, deviceOrientationChannelName)
                .setStreamHandler(new app.core.AudioRouteController(this, 0));
        new io.flutter.plugin.common.EventChannel(messenger, audioProximityEventsChannelName)
                .setStreamHandler(new app.transfer.CallEventStreamHandler(this, 1));
        new Logger2(messenger, noteEditorDebugChannelName)
                .setHandler(new app.keys.ProxyDispatcher(22));
        logger = new Logger2(messenger, videoPipChannelName);
        // enterPip replies with whether PiP started; the other known methods act, then reply null
        // after the switch; unknown methods reply notImplemented. A missing width or height
        // arrives as null and leaves the stored aspect ratio unchanged.
        logger.setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            switch (call.a) {
                case "enterPip":
                    result.success(enterPip(intArg(call, "width"), intArg(call, "height"), Boolean.TRUE.equals(call.a("auto"))));
                    return;
                case "setAutoEnterPip":
                    setAutoEnterPip(Boolean.TRUE.equals(call.a("enabled")), (String) call.a("reason"), intArg(call, "width"), intArg(call, "height"));
                    break;
                case "suppressVideoPip":
                    suppressVideoPip(this, (String) call.a("reason"));
                    break;
                case "clearPipSuppression":
                    clearPipSuppression((String) call.a("reason"));
                    break;
                case "setCallSessionRequired":
                    // Anything but true, including a missing argument, turns the requirement off.
                    callSessionRequired = Boolean.TRUE.equals(call.a("required"));
                    break;
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        });

        configureTransferChannels(messenger);
        // Handlers the code holds that no channel name reached, on channels named beside the others.
        AndroidCallForegroundService.stoppedSink = new bridge.Logger2(messenger, "polymorph/call_foreground");
        AndroidCallForegroundService.stoppedSink.b(new app.keys.ProxyDispatcher(21));
        new Logger2(messenger, "polymorph/time_zone").setHandler(new app.keys.ProxyDispatcher(0));
        new io.flutter.plugin.common.EventChannel(messenger, "polymorph/call_events")
                .setStreamHandler(new app.transfer.CallEventStreamHandler(this, 0));
        ke.CallTransport network = new ke.CallTransport(0);
        network.connectivity = getSystemService(android.net.ConnectivityManager.class);
        new Logger2(messenger, "polymorph/connectivity").setHandler(new app.core.AudioRouteController(network, 0));
        new io.flutter.plugin.common.EventChannel(messenger, "polymorph/connectivity_events")
                .setStreamHandler(new app.network.NetworkStateReceiver(network));
        new Logger2(messenger, "polymorph/haptics").setHandler((methodCall, reply) -> {
            // Only vibrateFeedback is handled; kind is null when the argument is missing.
            if (!methodCall.method.equals("vibrateFeedback")) {
                reply.notImplemented();
                return;
            }
            bridge.CallTelemetry.vibrateFeedback(this, (String) methodCall.argument("kind"));
            reply.success(null);
        });

        new Logger2(messenger, clipboardChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            switch (call.a) {
                case "copy":
                    new MainActionTask(this, call, result, 3).run();
                    return;
                case "clear":
                    new MainActionTask(this, call, result, 4).run();
                    return;
                case "clearImage":
                    new media.effect.DispatchRunnable(this, 17, result).run();
                    return;
                default:
                    result.notImplemented();
            }
        });

        new Logger2(messenger, appPermissionsChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            String kind = (String) call.a("kind");
            switch (call.a) {
                case "status":
                    result.success(permissionStatus(kind));
                    return;
                case "request": {
                    List permissions = permissionsFor(kind);
                    // A kind with nothing to ask, or one already asked and pending, answers its status.
                    if (permissions.isEmpty() || photosPermissionResult != null) {
                        result.success(permissionStatus(kind));
                        return;
                    }
                    // The requested flag is stored before asking, so a later silent refusal can be
                    // reported as denied_forever by permissionStatus.
                    getSharedPreferences(permissionPrefsName, 0).edit().putBoolean("requested_" + kind, true).apply();
                    pendingPermissionKind = kind;
                    photosPermissionResult = result;
                    // The answer arrives in onRequestPermissionsResult under
                    // photosPermissionRequestCode, where the stored kind and reply are used and
                    // cleared.
                    requestPermissions((String[]) permissions.toArray(new String[0]), photosPermissionRequestCode);
                    return;
                }
                case "openSettings":
                    // Opens this app's page in system settings in a new task and replies true
                    // right away, not when the user returns.
                    startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    result.success(true);
                    return;
                default:
                    result.notImplemented();
            }
        });

        new Logger2(messenger, audioProximityChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            if (!call.a.equals("setState")) {
                reply.notImplemented();
                return;
            }
            // The change is posted to the main handler. defaultSpeaker counts as true unless it is
            // explicitly false, while both proximity flags need an explicit true.
            mainHandler.post(new AudioStateUpdater(this, Boolean.TRUE.equals(call.a("screenProximity")),
                    Boolean.TRUE.equals(call.a("audioProximity")), !Boolean.FALSE.equals(call.a("defaultSpeaker"))));
            reply.success(null);
        });

        new Logger2(messenger, screenCaptureProtectionChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            if (!call.a.equals("setEnabled")) {
                reply.notImplemented();
                return;
            }
            new proxy.ProxyTask(3, this, ie.k_2.of(reply), Boolean.TRUE.equals(call.a("enabled"))).run();
        });

        new Logger2(messenger, appPrivacyScreenChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            // Maps the method to the task's action code: setEnabled 0, setActive 1, setDark 2; any
            // other method is notImplemented.
            int action = call.a.equals("setEnabled") ? 0 : call.a.equals("setActive") ? 1 : call.a.equals("setDark") ? 2 : -1;
            if (action < 0) {
                reply.notImplemented();
                return;
            }
            new MainActionTask(this, call, ie.k_2.of(reply), action).run();
        });

        new Logger2(messenger, deviceMediaExportChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            if (!call.a.equals("writeToPath")) {
                reply.notImplemented();
                return;
            }
            runMediaTask(new ImportTask(this, (String) call.a("uri"), (String) call.a("path"), ie.k_2.of(reply), 0));
        });

        new Logger2(messenger, captureMediaChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            String source = (String) call.a("sourcePath");
            String output = (String) call.a("outputPath");
            switch (call.a) {
                case "compressImage":
                    // Each media method runs on its own new thread through runMediaTask and
                    // replies through its task; integer arguments missing from the call arrive as
                    // null.
                    runMediaTask(new MainActivityMapTask(this, source, output, intArg(call, "maxDim"), intArg(call, "quality"), result));
                    return;
                case "extractFrames":
                    runMediaTask(new MainActivityMapTask(this, source, intArg(call, "maxDim"), new ArrayList((List) call.a("timesMs")), intArg(call, "quality"), result));
                    return;
                case "extractThumbnail":
                    // timeMs must be present, since it is unboxed here on the channel handler's
                    // thread.
                    runMediaTask(new ActivityCallTask(this, source, intArg(call, "maxDim"), ((Number) call.a("timeMs")).longValue(), intArg(call, "quality"), result));
                    return;
                case "compressVideo":
                    runMediaTask(new MediaExportFlaggedTask(this, source, output, intArg(call, "targetHeight"), intArg(call, "videoBitrate"), intArg(call, "audioBitrate"), Boolean.TRUE.equals(call.a("keepOriginal")), result));
                    return;
                case "compressAudio":
                    runMediaTask(new MediaExportTask(this, source, output, intArg(call, "bitrate"), intArg(call, "sampleRate"), intArg(call, "channels"), result));
                    return;
                case "mirrorImage":
                    runMediaTask(new ImportTask(this, source, output, result, 1));
                    return;
                case "mirrorVideo":
                    runMediaTask(new ImportTask(this, source, output, result, 2));
                    return;
                case "compressVideoPlaceholder":
                    runMediaTask(new WakeTask(this, source, output, intArg(call, "rotation"), payload -> {
                        result.success(payload);
                        return null;
                    }));
                    return;
                case "probeMediaInfo":
                    runMediaTask(new ActionRunner(this, source, result, 3));
                    return;
                case "muxVideoAudio":
                    // Muxing runs on a plain thread; any exception becomes status failed, and the
                    // reply is posted back to the UI thread.
                    new Thread(() -> {
                        Map<String, Object> map;
                        try {
                            map = muxVideoAudio((String) call.a("videoPath"), (String) call.a("audioPath"), output, intArg(call, "rotation"));
                        } catch (Exception e) {
                            map = Collections.singletonMap("status", "failed");
                        }
                        Map<String, Object> answer = map;
                        runOnUiThread(() -> result.success(answer));
                    }).start();
                    return;
                // The reply is stored until onRequestPermissionsResult answers it with a granted
                // boolean; a second request before then replaces the first reply.
                case "requestCameraPermission":
                    cameraPermissionResult = result;
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA}, cameraPermissionRequestCode);
                    return;
                default:
                    result.notImplemented();
            }
        });
        configurePushChannels(messenger);
    }

    /** The channels of shares, reminders and background transfers. */
    public final void configureTransferChannels(channels.Messenger messenger) {
        channel = new je.r_2(messenger, externalShareChannelName);
        // listStagedShares and setAndroidShareBinding are handled here; every other method goes to
        // CallTask with the call's id argument on a worker thread.
        channel.b((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            if (call.a.equals("listStagedShares")) {
                runMediaTask(new DispatchCallable(this, 12, result));
                return;
            }
            if (call.a.equals("setAndroidShareBinding")) {
                ExternalShareHandler.INSTANCE.saveBinding(this, (String) call.a("userId"), (String) call.a("deviceId"));
                result.success(null);
                return;
            }
            runMediaTask(new CallTask(call, (Object) this, (String) call.a("id"), result, 4));
        });

        Logger2 reminders = new Logger2(messenger, localRemindersChannelName);
        bridge.CallTelemetry.eventSink = reminders;
        // scheduleReminder saves the reminder into the stored list before scheduling it, so it is
        // stored whatever scheduleReminder returns.
        reminders.setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            switch (call.a) {
                case "scheduleReminder": {
                    LocalReminderNotification reminder = bridge.CallTelemetry.reminderFromMap((Map) call.b);
                    List list = new ArrayList(bridge.CallTelemetry.loadReminders(this));
                    list.add(reminder);
                    bridge.CallTelemetry.saveReminders(this, list);
                    reply.success(bridge.CallTelemetry.scheduleReminder(this, reminder));
                    return;
                }
                case "cancelReminder":
                    bridge.CallTelemetry.cancelReminder(this, (String) call.a("id"));
                    reply.success(null);
                    return;
                case "loadReminders":
                    // loadReminders replies with the number of saved reminders, not the reminders
                    // themselves.
                    reply.success(bridge.CallTelemetry.loadReminders(this).size());
                    return;
                case "initialOpen":
                    reply.success(bridge.CallTelemetry.lastOpenedPayload);
                    return;
                default:
                    reply.notImplemented();
            }
        });

        // The two staging method names share one handler.
        new Logger2(messenger, mobileBackgroundTransferChannelName).setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            switch (call.a) {
                case "stageMessengerAttachments":
                case "sendNativeAttachments":
                    TransferScheduler.sendNativeAttachments(this, call, result);
                    return;
                case "uploadAttachment":
                    new Thread(new AttachmentTask(call, this, result, new java.util.concurrent.atomic.AtomicBoolean(true), (String) call.a("transferId"))).start();
                    return;
                case "attachmentUploaded":
                    new Thread(new AttachmentUploadTask(call, this, result)).start();
                    return;
                case "cancelAttachmentUpload":
                    // Cancellation replies null at once; the cancellation itself runs later on its
                    // own thread.
                    new Thread(new app.task.RunnableTask(this, call.a("transferId"), call.a("attachmentId"), 27)).start();
                    result.success(null);
                    return;
                default:
                    result.notImplemented();
            }
        });

        // The transfers' uploadProgress and downloadProgress go to the Dart side on this channel.
        app.transfer.FileTransfer.transferHost = new bridge.Logger2(messenger, mobileBackgroundFileTransferChannelName);
        app.transfer.FileTransfer.transferHost.setMethodCallHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            // Headers default to an empty map when absent or not a map.
            Map headers = call.a("headers") instanceof Map ? (Map) call.a("headers") : Collections.emptyMap();
            switch (call.a) {
                case "download":
                    // The arguments go where enqueueTransfer reads them: url, method, headers, file, transfer id.
                    new Thread(new DownloadTask(this, (String) call.a("url"), (String) call.a("method"), headers, (String) call.a("filePath"),
                            stringArg(call, "transferId"), Boolean.TRUE.equals(call.a("replaceExisting")), (String) call.a("groupId"), result)).start();
                    return;
                case "upload":
                    new Thread(new UploadTask(this, (String) call.a("url"), (String) call.a("method"), headers, (String) call.a("filePath"),
                            longArg(call, "offset"), longArg(call, "length"), stringArg(call, "transferId"), stringArg(call, "mediaTransferName"),
                            stringArg(call, "finalizeJson"), Boolean.TRUE.equals(call.a("holdActive")), (String) call.a("holdId"), result)).start();
                    return;
                default:
                    result.notImplemented();
            }
        });
    }

    /** A long argument as the Dart side sends it, 0 when absent. */
    public static long longArg(je.o call, String key) {
        // A non-number value, such as a string, also gives 0.
        Object value = call.a(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** An optional string argument as the transfers take it, "" when absent. */
    public static String stringArg(je.o call, String key) {
        Object value = call.a(key);
        return value instanceof String ? (String) value : "";
    }

    /** Runs a media piece on a worker thread; the piece answers on the UI thread. */
    public static void runMediaTask(kotlin.jvm.functions.Function0<?> task) {
        // Each call starts a new, unpooled thread, so several media calls run at the same time.
        new Thread(task::invoke).start();
    }

    /** An integer argument as the Dart side sends it, or null when absent. */
    public static Integer intArg(je.o call, String key) {
        Object value = call.a(key);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    /**
     * Starts DeferredAction on a background thread, removes this app's other tasks, loads the
     * privacy switch and night mode, then routes the launch intent to the call, share, call event,
     * push and reminder handlers.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Thread(new DeferredAction(this, 0)).start();

        int currentTaskId = getTaskId();
        Object activityManagerObject =
                getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = null;
        if (activityManagerObject instanceof ActivityManager) {
            activityManager = (ActivityManager)
                    activityManagerObject;
        }
        if (activityManager != null) {
            // Each app task other than this activity's own is finished and removed; a task whose
            // info cannot be read is left alone.
            for (ActivityManager.AppTask appTask
                    : activityManager.getAppTasks()) {
                Object taskInfoResult;
                try {
                    taskInfoResult = appTask.getTaskInfo();
                } catch (Throwable error) {
                    taskInfoResult = new Failure(error);
                }
                ActivityManager.RecentTaskInfo taskInfo =
                        taskInfoResult
                                instanceof Failure
                        ? null
                        : (ActivityManager.RecentTaskInfo)
                                taskInfoResult;
                if (taskInfo == null) continue;
                if (taskInfo.taskId == currentTaskId)
                    continue;
                try {
                    appTask.finishAndRemoveTask();
                } catch (Throwable ignored) {
                }
            }
        }

        android.content.SharedPreferences privacyPrefs =
                getSharedPreferences(appPrivacyPrefsName, MODE_PRIVATE);
        featureEnabled = privacyPrefs.getBoolean(enabledKey, true);
        int uiMode = getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        darkTheme = uiMode == android.content.res.Configuration.UI_MODE_NIGHT_YES;

        Intent launchIntent = getIntent();
        // A launch that opens a video call first suppresses PiP for 8 s and turns auto-enter off,
        // so PiP does not start while the call screen opens.
        if (launchIntent != null
                && launchIntent
                .getBooleanExtra(
                        "polymorph_open_video_call",
                        false)
        ) {
            suppressVideoPip(
                    this,
                    "open_video_call_create");
            setAutoEnterPip(
                    false,
                    "open_video_call_create",
                    null,
                    null);
        }
        // The call intent is handled before the share intent; both read the same launch intent.
        handleCallIntent(getIntent());
        handleShareIntent(getIntent());
        CallEventBridge.handleIntentEvent(this, getIntent());
        PushNotifier.handleLaunchIntent(getIntent());
        ReminderUploadHelpers.handleIntent(
                getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, which onResume's open-video check and
        // clearShareIntent read.
        setIntent(intent);
        if (intent.getBooleanExtra("polymorph_open_video_call", false)) {
            suppressVideoPip(this, "open_video_call_intent");
            setAutoEnterPip(false, "open_video_call_intent", null, null);
        }
        handleCallIntent(intent);
        CallEventBridge.handleIntentEvent(this, intent);
        PushNotifier.handleLaunchIntent(intent);
        ReminderUploadHelpers.handleIntent(
                intent);
        handleShareIntent(intent);
    }

    /**
     * Marks the PiP controller hidden, settles its flags unless an entry is still in progress, and
     * sends visibility hidden and action pause to Dart. If a proximity route was requested, the
     * cached route is cleared and AudioRouteManager.startProximityTask runs.
     */
    @Override
    public final void onStop() {
        PictureInPictureController currentPip = pip;
        if (currentPip != null) {
            currentPip.visible = false;
            PipState lifecycle = currentPip.state;
            Activity activity = currentPip.activity;
            boolean currentPipMode = activity.isInPictureInPictureMode();
            // While an entry is in progress and the window is not yet in PiP, the state is left as
            // is, so the pending entry is not undone.
            if (!lifecycle.entering || currentPipMode) {
                boolean active = lifecycle.isPinned()
                        && currentPipMode;
                lifecycle.active = active;
                lifecycle.entering = false;
                if (!active) lifecycle.pinApplied = false;
            }
            currentPip.notifyState();
            Map<String, Object> hidden =
                    Collections.singletonMap("hidden", Boolean.TRUE);
            String event = "visibility";
            currentPip.sendEvent(event, hidden);
            Map<String, Object> paused =
                    Collections.singletonMap("action", "pause");
            String action = "action";
            currentPip.sendEvent(action, paused);
            // A pinned state whose pin has not been applied gets another try through the
            // controller's leave hook.
            if (lifecycle.isPinned() && !lifecycle.pinApplied) {
                currentPip.onUserLeaveHint();
            }
        }
        // A non-null cache means a route was requested; clearing it makes updateAudioProximity
        // request again after the next resume.
        if (lastAudioProximity != null) {
            lastAudioProximity = null;
            AudioRouteManager router = AudioRouteManager.INSTANCE;
            Activity router2 = this;
            AudioRouteManager.startProximityTask(router2, "audio_proximity_activity_stop");
        }
        super.onStop();
    }

    /**
     * Below API 26 there are no PiP params. The activity's own params are used when auto-enter is
     * on, there is no controller, or the controller can neither enter nor is pinned; otherwise the
     * controller builds them. Failures from setPictureInPictureParams are ignored.
     */
    public final void updatePipParams() {
        if (Build.VERSION.SDK_INT < 26) return;
        PictureInPictureController currentPip = pip;
        PictureInPictureParams params = autoEnter
                || currentPip == null
                || (!currentPip.canEnterPip() && !currentPip.state.isPinned())
                        ? buildPipParams()
                        : currentPip.buildPipParams();
        try {
            setPictureInPictureParams(params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Aspect ratio is pipWidth:pipHeight with each side at least 1, e.g. 0:4 becomes 1:4. Android
     * rejects ratios outside about 1:2.39 to 2.39:1; enterPip catches that and reports false. On
     * API 31+ l_2.o also receives autoEnter.
     */
    public final PictureInPictureParams buildPipParams() {
        int safeWidth = pipWidth < 1 ? 1 : pipWidth;
        int safeHeight = pipHeight < 1 ? 1 : pipHeight;
        PictureInPictureParams.Builder builder = NotificationChannels.setPipActions(
                NotificationChannels.newPipParamsBuilder().setAspectRatio(new Rational(safeWidth, safeHeight))
        );
        if (Build.VERSION.SDK_INT >= 31) {
            l_2.o(builder, autoEnter);
            l_2.n(builder);
        }
        return builder.build();
    }

    /**
     * Remembers the requested flag, but the base class is also held while playback is active,
     * whatever the flag.
     */
    @Override
    public final void setBackgroundHold(boolean flag) {
        windowHidden = flag;
        super.setBackgroundHold(flag || isPlaybackActive());
    }

    /**
     * Reapplies the hold with the current playback state and the last requested flag; onResume
     * calls it.
     */
    public final void refreshVisibility() {
        super.setBackgroundHold(
                windowHidden
                        || isPlaybackActive()
        );
    }

    /**
     * Near means a reading below the sensor's maximum range capped at 5. E.g. max 8 and reading 3
     * is near; max 1 and reading 1 is far. Only a change of state reaches Dart, audio routing and
     * the overlay.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event == null
                || event.sensor == null
                || event.sensor.getType()
                        != Sensor.TYPE_PROXIMITY)
            return;
        float[] values = event.values;
        if (values.length == 0) return;
        float value = values[0];
        Sensor sensor = proximitySensor;
        if (sensor == null) return;
        float max = sensor.getMaximumRange();
        boolean next = value < (max > 5f ? 5f : max);
        if (near == next) return;
        near = next;
        sendNearState();
        updateAudioProximity();
        updateProximityOverlay(true);
    }

    /**
     * Required by SensorEventListener; accuracy changes are not used.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Records when the activity restarted, as uptimeMillis.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        lastRestartUptime = SystemClock.uptimeMillis();
    }

    /**
     * If the controller can enter PiP, below API 31 it enters now, and on 31+ it only marks the
     * controller as entering and counts that as entered. Otherwise, unless suppressed, auto-enter
     * below API 31 calls enterPip with the stored ratio. If nothing entered and
     * shouldEnterPipOnLeave allows, the overlay is shown.
     */
    @Override
    public final void onUserLeaveHint() {
        boolean enteredPip = false;
        PictureInPictureController currentPip = pip;
        if (currentPip != null && currentPip.canEnterPip()) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < 31) {
                PictureInPictureController leaveHintPip = pip;
                if (leaveHintPip != null && leaveHintPip.enterPip()) enteredPip = true;
            } else {
                PictureInPictureController enterPip = pip;
                if (enterPip != null) enterPip.markEntering();
                enteredPip = true;
            }
        } else {
            long now = SystemClock.elapsedRealtime();
            if (now < suppressUntil) {
                ReminderUploadHelpers.logEvent("video_pip_leave_hint_skip", new Pair2("reason", "suppressed"));
            } else if (autoEnter) {
                if (!isInPictureInPictureMode()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk < 31) {
                        boolean entered = enterPip(null, null, false);
                        enteredPip = entered;
                    }
                }
            }
        }
        if (!enteredPip && shouldEnterPipOnLeave()) {
            showOverlay();
        }
        super.onUserLeaveHint();
    }

    /**
     * Shows the overlay before pausing if leaving calls for it, re-enables notification delivery,
     * stops proximity listening, hides the proximity overlay without animation and sends near
     * false to Dart.
     */
    @Override
    public final void onPause() {
        if (shouldEnterPipOnLeave()) {
            showOverlay();
        }
        PushNotifier.suppressed = false;
        resumed = false;
        if (sensorRegistered) {
            SensorManager manager = sensorManager;
            if (manager != null) manager.unregisterListener(this);
            sensorRegistered = false;
        }
        updateProximityOverlay(false);
        sendNearState();
        super.onPause();
    }

    /**
     * Gaining focus removes the overlay unless paused or in PiP. Losing focus returns early only
     * when PiP could start (API 26+, with auto-enter, an enterable or a pinned controller),
     * suppression has ended and the window is not yet in PiP. Otherwise the overlay is shown if
     * leaving calls for it.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (resumed && !isInPictureInPictureMode()) {
                removeOverlay();
            }
            return;
        }

        boolean canShow = false;
        if (Build.VERSION.SDK_INT >= 26) {
            if (autoEnter) {
                canShow = true;
            } else {
                PictureInPictureController currentPip = pip;
                if (currentPip != null && currentPip.canEnterPip()) {
                    canShow = true;
                } else {
                    PictureInPictureController otherPip = pip;
                    if (otherPip != null && otherPip.state.isPinned()) canShow = true;
                }
            }
        }

        if (canShow) {
            long now = SystemClock.elapsedRealtime();
            if (now >= suppressUntil && !isInPictureInPictureMode()) return;
        }

        if (shouldEnterPipOnLeave()) {
            showOverlay();
        }
    }

    /**
     * On API 35+, the start of a transition into PiP marks the controller as entering before
     * onPictureInPictureModeChanged arrives.
     */
    @Override
    public final void onPictureInPictureUiStateChanged(PictureInPictureUiState state) {
        super.onPictureInPictureUiStateChanged(state);
        if (Build.VERSION.SDK_INT < 35) return;
        if (!state.isTransitioningToPip()) return;
        PictureInPictureController currentPip = pip;
        if (currentPip != null) currentPip.markEntering();
    }

    /**
     * PiP that belongs to the controller (pinned, or entering while the controller can enter) is
     * settled by the controller and returns. Otherwise the call registry is told, exit resets the
     * 2 s guard and turns auto-enter off, and Dart gets onPictureInPictureModeChanged on the video
     * PiP channel.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean inPictureInPictureMode, android.content.res.Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig);

        PictureInPictureController currentPip = pip;
        if (currentPip != null) {
            PipState lifecycle = currentPip.state;
            // A manual PiP exit sets visible (a restore is pending), so onResume sends a "restore" action.
            // Entering PiP that was auto-entered dismisses the controller instead of running its
            // enter hook.
            if (lifecycle.isPinned() || (inPictureInPictureMode && currentPip.canEnterPip())) {
                // pinApplied before this update picks the path: entering with it set reruns the
                // controller's leave hook; otherwise entering runs onEnter and the state is
                // published.
                boolean wasActive = lifecycle.pinApplied;
                if (!inPictureInPictureMode && lifecycle.active && !wasActive) {
                    currentPip.visible = true;
                }
                lifecycle.active = inPictureInPictureMode;
                lifecycle.entering = false;
                if (!inPictureInPictureMode) lifecycle.pinApplied = false;
                if (inPictureInPictureMode && wasActive) {
                    currentPip.onUserLeaveHint();
                } else {
                    if (inPictureInPictureMode) currentPip.onEnter.invoke();
                    currentPip.notifyState();
                }
                if (inPictureInPictureMode) removeOverlay();
                return;
            }
        }

        CallRegistry registry = CallRegistry.INSTANCE;
        CallRegistry.onPictureInPictureChanged(this, inPictureInPictureMode);
        if (inPictureInPictureMode) {
            removeOverlay();
        } else {
            // Exiting PiP clears the 2 s guard so the overlay can be shown on the next leave.
            pipGuardUntil = 0L;
        }

        if (!inPictureInPictureMode) {
            setAutoEnterPip(false, "pip_exit", null, null);
        }

        Logger2 log = logger;
        if (log != null) {
            log.invokeMethod("onPictureInPictureModeChanged", Collections.singletonMap("active", inPictureInPictureMode), null);
        }
    }

    /**
     * Tells the controller the view is visible, resets its PiP flags when not in PiP and sends
     * restore if it was active, then removes the overlay, restarts proximity handling, rechecks
     * the open-video intent and suppresses notifications while in front.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshVisibility();

        PictureInPictureController currentPip = pip;
        if (currentPip != null) {
            PipState lifecycle = currentPip.state;
            Map<String, Object> hidden = Collections.singletonMap("hidden", Boolean.FALSE);
            currentPip.sendEvent("visibility", hidden);
            if (!currentPip.activity.isInPictureInPictureMode()) {
                // active combines a pending restore (visible, set on a manual exit) with an active
                // state; every flag is then cleared before the state is published.
                boolean active = currentPip.visible || lifecycle.active;
                currentPip.visible = false;
                lifecycle.active = false;
                lifecycle.entering = false;
                lifecycle.pinApplied = false;
                currentPip.notifyState();
                if (active) {
                    currentPip.sendEvent("action", Collections.singletonMap("action", "restore"));
                }
            }
            currentPip.onExit.invoke();
        }

        removeOverlay();
        resumed = true;
        updateProximitySensor();
        updateAudioProximity();
        updateProximityOverlay(false);
        sendNearState();

        // An open-video intent on resume suppresses PiP and turns auto-enter off, unless a
        // connected call is active, which keeps PiP available for it.
        if (!isInPictureInPictureMode()) {
            Intent activeIntent = getIntent();
            if (activeIntent != null && activeIntent.getBooleanExtra("polymorph_open_video_call", false)) {
                CallRegistry registry = CallRegistry.INSTANCE;
                CallSession session = CallRegistry.activeCall();
                boolean keepConnectedCallInPip = false;
                if (session != null) {
                    boolean active = CallRegistry.isConnected();
                    keepConnectedCallInPip = active;
                }
                if (!keepConnectedCallInPip) {
                    suppressVideoPip(this, "open_video_call_resume");
                    setAutoEnterPip(false, "open_video_call_resume", null, null);
                }
            }
        }

        PushNotifier notifier = PushNotifier.INSTANCE;
        // Notifications are marked suppressed while in front, and those already delivered are
        // cancelled.
        PushNotifier.suppressed = true;
        notifier.cancelDelivered(this);
    }

    /**
     * Disposes the credentials exporter and tears down the calendar delegate, then on the main
     * thread decides whether to keep the audio service bound for a call still playing. Afterwards
     * it releases PiP, the audio device callback, proximity routing, the secure flag and the
     * overlay.
     */
    @Override
    public final void onDestroy() {
        PreviewKeyHandler previewKeys = PreviewKeyHandler.INSTANCE;

        AccountKeyExporter capturedCallTask = callTask;
        if (capturedCallTask != null) capturedCallTask.dispose();
        callTask = null;

        DeviceCalendar currentChannelDelegate = channelDelegate;
        if (currentChannelDelegate != null) {
            MediaObserver observer = (MediaObserver)
                    currentChannelDelegate.observer;
            if (observer != null) {
                ((Activity) currentChannelDelegate.activity)
                        .getContentResolver()
                        .unregisterContentObserver(observer);
            }
            currentChannelDelegate.observer = null;
            currentChannelDelegate.permissionResult = null;
            ((Logger2) currentChannelDelegate.channel).setHandler(null);
            ((ExecutorService) currentChannelDelegate.executor)
                    .shutdown();
        }
        channelDelegate = null;

        Handler globalHandler = AppGlobals.mainHandler;
        boolean finishing = isFinishing();
        // A reference to isPlaybackActive: it is invoked now, and it is stored in
        // AppGlobals.keepsTask if the service stays bound.
        CallKeepsReference callKeepsReference =
                new CallKeepsReference(
                        0,
                        this,
                        MainActivity.class,
                        "isPlaybackActive",
                        "isPlaybackActive()Z",
                        0,
                        0,
                        5);
        if (Intrinsics.areEqual(
                Looper.myLooper(),
                Looper.getMainLooper())
        ) {
            boolean hasServiceConnection =
                    AppGlobals.connection != null;
            boolean keepsCall =
                    ((Boolean)
                            callKeepsReference
                                    .invoke())
                            .booleanValue();
            Object decision;
            AudioHoldMode holdMode =
                    AudioHoldMode.HOLD;
            // With an existing connection the decision is KEEP or RELEASE by playback; without
            // one, a finishing activity with playback gets HOLD, otherwise NONE. Only HOLD leads
            // to action in this method.
            if (hasServiceConnection) {
                decision = keepsCall
                        ? AudioHoldMode.KEEP
                        : AudioHoldMode.RELEASE;
            } else if (finishing
                    && keepsCall) {
                decision = holdMode;
            } else {
                decision = AudioHoldMode.NONE;
            }
            if (decision == holdMode) {
                Context keepContext =
                        getApplicationContext();
                AppGlobals.appContext = keepContext;
                EmptyServiceConnection
                        connection =
                        new EmptyServiceConnection();
                Object bound;
                try {
                    Context appContext =
                            AppGlobals.appContext;
                    if (appContext == null) {
                        Intrinsics
                                .throwUninitializedPropertyAccessException(
                                        "appContext");
                        throw null;
                    }
                    Intent serviceIntent =
                            new Intent(
                                    appContext,
                                    AudioService
                                            .class);
                    // Binds through the application context with BIND_AUTO_CREATE, so the binding
                    // is not tied to this activity and can outlive it.
                    bound = keepContext.bindService(
                            serviceIntent,
                            connection,
                            Context
                                    .BIND_AUTO_CREATE);
                } catch (Throwable error) {
                    bound = new Failure(error);
                }
                // A failed or false bind is undone with unbindService and journaled as
                // call_engine_keep_unavailable.
                if (!((Boolean)
                        (bound instanceof
                                        Failure
                                ? false
                                : bound)))
                {
                    try {
                        Context appContext =
                                AppGlobals.appContext;
                        if (appContext == null) {
                            Intrinsics
                                    .throwUninitializedPropertyAccessException(
                                            "appContext");
                            throw null;
                        }
                        appContext.unbindService(
                                connection);
                    } catch (Throwable ignored) {
                    }
                    Context appContext =
                            AppGlobals.appContext;
                    if (appContext == null) {
                        Intrinsics
                                .throwUninitializedPropertyAccessException(
                                        "appContext");
                        throw null;
                    }
                    previewKeys
                            .appendJournalEvent(appContext,
                                    "call_engine_keep_unavailable",
                                    null);
                } else {
                    // A successful bind is stored globally with the playback check, journaled as
                    // call_engine_kept, and KeepTimeout is posted to run 1 s later.
                    AppGlobals.connection =
                            connection;
                    AppGlobals.keepsTask =
                            callKeepsReference;
                    Context appContext =
                            AppGlobals.appContext;
                    if (appContext == null) {
                        Intrinsics
                                .throwUninitializedPropertyAccessException(
                                        "appContext");
                        throw null;
                    }
                    previewKeys
                            .appendJournalEvent(appContext,
                                    "call_engine_kept",
                                    null);
                    AppGlobals.mainHandler
                            .postDelayed(
                                    new KeepTimeout(10),
                                    1000L);
                }
            }

            PictureInPictureController currentPip = pip;
            // Clears the PiP channel's handler so no further calls reach the released controller.
            if (currentPip != null) currentPip.channel.b(null);
            pip = null;

            stopAudioDeviceCallback();

            if (audioProximityActive) {
                AudioRouteManager router = AudioRouteManager.INSTANCE;
                Activity router2 = this;
                AudioRouteManager.startProximityTask(router2, "audio_proximity_activity_destroy");
                audioProximityActive = false;
            }

            runOnUiThread(new BaseDeferred(this, false, 3));

            if (keepScreenOn) {
                getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
                keepScreenOn = false;
            }

            removeOverlay();
            super.onDestroy();
            return;
        }
        Analytics.fail("Check failed.");
    }

    /**
     * Request code 23063 belongs to the credentials exporter: its action runs 400 ms later on the
     * exporter's handler, and the base class does not see the result.
     */
    @Override
    public final void onActivityResult(int requestCode,
            int resultCode,
            Intent data) {
        AccountKeyExporter task = callTask;
        if (task != null && requestCode == 23063) {
            ((Handler) task.handler).postDelayed(
                    new ActionRunnable(
                            task,
                            26),
                    400L);
            return;
        }
        super.onActivityResult(
                requestCode,
                resultCode,
                data);
    }

    /**
     * Routes by request code: 49283 to the calendar delegate's pending reply, the camera code to a
     * granted boolean, the app-permission code to a fresh permissionStatus; others go to the base
     * class. Each pending reply is cleared after use, so a late second result finds nothing to
     * answer.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DeviceCalendar delegate = channelDelegate;
        if (delegate != null && requestCode == 49283) {
            Callback pending = (Callback) delegate.permissionResult;
            if (pending != null) {
                pending.success(delegate.accessStatus());
            }
            delegate.permissionResult = null;
            return;
        }

        if (requestCode == cameraPermissionRequestCode) {
            boolean granted = false;
            // Empty results, which the system returns when the request is interrupted, count as
            // denied.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            Callback pending = cameraPermissionResult;
            if (pending != null) {
                pending.success(granted);
            }
            cameraPermissionResult = null;
            return;
        }

        if (requestCode == photosPermissionRequestCode) {
            String kind = pendingPermissionKind;
            Callback callback = photosPermissionResult;
            if (kind != null) {
                // Status is recomputed instead of read from grantResults, so any one granted
                // permission of the kind reports granted and refusals get the denied_forever
                // check.
                if (callback != null) callback.success(permissionStatus(kind));
            } else if (callback != null) {
                callback.success(permissionResult("unsupported", false));
            }
            photosPermissionResult = null;
            pendingPermissionKind = null;
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refuses below API 26, for an auto request while resumed with focus, during suppression,
     * without a connected call when one is required, and on a locked or non-interactive screen.
     * Already in PiP returns true. A successful entry starts the 2 s guard, and each attempt that
     * reaches the system call is logged.
     */
    public final boolean enterPip(Integer width, Integer height, boolean auto) {
        if (Build.VERSION.SDK_INT < 26) return false;

        if (auto && !isInPictureInPictureMode()) {
            boolean front = resumed;
            boolean focused = hasWindowFocus();
            if (front && focused) {
                ReminderUploadHelpers.logEvent("video_pip_enter_skip", new Pair2("reason", "in_front"));
                return false;
            }
        }

        long now = SystemClock.elapsedRealtime();
        if (now < suppressUntil) {
            ReminderUploadHelpers.logEvent("video_pip_enter_skip", new Pair2("reason", "suppressed"));
            return false;
        }

        if (callSessionRequired) {
            CallRegistry registry = CallRegistry.INSTANCE;
            CallSession session = CallRegistry.activeCall();
            boolean hasSession = false;
            if (session != null) {
                hasSession = CallRegistry.isConnected();
            }
            if (!hasSession) return false;
        }

        if (getSystemService(KeyguardManager.class).isKeyguardLocked()
                || !getSystemService(PowerManager.class).isInteractive()) return false;

        if (isInPictureInPictureMode()) return true;

        // Both sizes must be given to change the stored aspect ratio; one alone is ignored after
        // clamping.
        Integer safeWidth = width;
        if (safeWidth != null && safeWidth < 1) safeWidth = 1;
        Integer safeHeight = height;
        if (safeHeight != null && safeHeight < 1) safeHeight = 1;
        if (safeWidth != null && safeHeight != null) {
            pipWidth = safeWidth;
            pipHeight = safeHeight;
        }

        Object result;
        try {
            result = enterPictureInPictureMode(buildPipParams());
        } catch (Throwable throwable) {
            result = new Failure(throwable);
        }
        // An exception from enterPictureInPictureMode, such as a rejected aspect ratio, counts as
        // not entered.
        Object finalResult = result instanceof Failure ? Boolean.FALSE : result;
        boolean entered = (Boolean) finalResult;

        if (entered) {
            pipGuardUntil = SystemClock.elapsedRealtime() + 2000L;
        }

        // The logged auto field is the stored autoEnter, not the auto argument.
        ReminderUploadHelpers.logEvent("video_pip_enter",
                new Pair2("entered", entered),
                new Pair2("auto", autoEnter),
                new Pair2("aspect", pipWidth + ":" + pipHeight));
        return entered;
    }

    /**
     * Stores the aspect ratio when both sizes are given, allows auto-enter only if the call
     * requirement is met, and pushes new PiP params. It logs only when the requested value differs
     * from the previous autoEnter, even if the requirement then kept it off.
     */
    public final void setAutoEnterPip(boolean enabled, String reason, Integer width, Integer height) {
        boolean changed = autoEnter != enabled;
        Integer safeWidth = width != null ? (width < 1 ? 1 : width) : null;
        Integer safeHeight = height != null ? (height < 1 ? 1 : height) : null;
        if (safeWidth != null && safeHeight != null) {
            pipWidth = safeWidth;
            pipHeight = safeHeight;
        }

        boolean allowed = enabled;
        if (allowed) {
            if (callSessionRequired) {
                CallRegistry registry = CallRegistry.INSTANCE;
                CallSession session = CallRegistry.activeCall();
                boolean hasSession = false;
                if (session != null) {
                    hasSession = CallRegistry.isConnected();
                }
                allowed = hasSession;
            }
        }

        autoEnter = allowed;
        // Auto-enter turned on by a connected call also lifts any running suppression.
        if (autoEnter && callSessionRequired) {
            clearPipSuppression("native_connected");
        }
        updatePipParams();

        if (changed) {
            ReminderUploadHelpers.logEvent("video_pip_auto_enter",
                    new Pair2("enabled", enabled),
                    new Pair2("reason", reason));
        }
    }

    /** The push handlers that no channel name reached, on channels named beside the others. */
    private void configurePushChannels(channels.Messenger messenger) {
        new io.flutter.plugin.common.EventChannel(messenger, "polymorph/push_status").setStreamHandler(PushNotifier.INSTANCE);
        new io.flutter.plugin.common.EventChannel(messenger, "polymorph/push_launch").setStreamHandler(PreviewKeyHandler.INSTANCE);
        new io.flutter.plugin.common.EventChannel(messenger, "polymorph/push_notifications")
                .setStreamHandler(new PreviewKeyHandler(4));
        // Notification display runs on PushNotifier's background executor; updateFcmToken replies
        // from the token task's completion listener, not here.
        new Logger2(messenger, "polymorph/push").setHandler((methodCall, reply) -> {
            je.o call = je.o.of(methodCall);
            ie.k_2 result = ie.k_2.of(reply);
            Context context = getApplicationContext();
            switch (call.a) {
                case "showFromMethodCall":
                    PushNotifier.backgroundExecutor.execute(new app.transfer.AttachmentUploadTask(context, call, result));
                    return;
                case "cancelNotificationsByMessageIds":
                    // messageIds is passed as a list, and the handler replies null right after
                    // asking for the cancellation.
                    PushNotifier.INSTANCE.cancelNotificationsByMessageIds(context, (List) call.a("messageIds"));
                    result.success(null);
                    return;
                case "updateFcmToken":
                    com.google.firebase.messaging.FirebaseMessaging.getInstance(vb.f_2.b()).getToken()
                            .addOnCompleteListener(new app.cache.MultiTaskHandler(context, 0, result));
                    return;
                default:
                    result.notImplemented();
            }
        });
    }
}
