/*
 * Routes call audio between output devices and runs call-related audio work on one shared
 * executor, keyed by "proximity" or by "call:" plus a trimmed channel id. cancelCall and
 * requestAudioRoute first take a slot in CallProtocol.activeCallCount under CallProtocol.lock,
 * give up while a call start is pending, and release the slot afterwards. Device selection tries
 * the current communication device first, then scans the available devices by type group in a
 * fixed order. restoreAudioRoute undoes routing directly on AudioManager, rechecks that the call
 * is still active between steps, and logs the outcome.
 */
package app.transfer;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.async.NoopReplyHandler;
import app.call2.CallProtocol;
import app.callback.ActionCallback;
import app.task.RunnableTask;
import je.EventSink;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import core.Pair2;
import hooks.QueueCallbacks;
import queue.CallStateHolder;
import refs.MethodReference;
import session.CallSession;
import text.StringsKt;
import threads.NamedDaemonThreadFactory;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioRouteManager {
    public static final AudioRouteManager INSTANCE = new AudioRouteManager();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single-thread executor paired with shared state (lock, current session, running count). The
     * methods below key its work by "proximity" or "call:" plus an id, and queued tasks run one at
     * a time.
     */
    public static final CallStateHolder callExecutor = new CallStateHolder(
            Objects.requireNonNull(Executors.newSingleThreadExecutor(
                    new NamedDaemonThreadFactory(2))),
            new QueueCallbacks(3));

    /**
     * Gate read by startProximity; while it is false that method does nothing.
     */
    public static volatile boolean sessionActive;

    /**
     * Takes an active-count slot under CallProtocol.lock before cancelling. While a call start is
     * pending, it returns without doing anything. The slot is released even when cancel throws.
     */
    public static void cancelCall(String callId) {
        Object lock = CallProtocol.lock;
        boolean acquired;
        synchronized (lock) {
            // The check and the increment share one synchronized block, so no slot is taken once a
            // call start is pending.
            if (CallProtocol.pendingCallStart != null) {
                acquired = false;
            } else {
                CallProtocol.activeCallCount++;
                acquired = true;
            }
        }
        if (!acquired) {
            return;
        }
        try {
            // A blank id skips the cancel, but the slot taken above is still released below.
            if (!StringsKt.isBlank(callId)) {
                // This key format matches requestAudioRoute and enqueueCleanup; for example " 42 "
                // cancels "call:42".
                callExecutor.cancel("call:" + StringsKt.trim(callId).toString(), true);
            }
        } catch (Throwable e) {
            // On failure the slot is released here and the error rethrown, so the release after
            // the try runs only when cancel returned normally.
            synchronized (CallProtocol.lock) {
                int count = CallProtocol.activeCallCount;
                // A count at or below zero means a release with no matching take; this throws
                // instead of letting the count go negative.
                if (count <= 0) {
                    throw new IllegalStateException("Check failed.");
                }
                count--;
                CallProtocol.activeCallCount = count;
            }
            throw e;
        }
        synchronized (lock) {
            int count = CallProtocol.activeCallCount;
            if (count <= 0) {
                throw new IllegalStateException("Check failed.");
            }
            count--;
            CallProtocol.activeCallCount = count;
        }
    }

    /**
     * Submits a proximity CallSession only while sessionActive is set and the executor has neither
     * a live session nor running work.
     */
    public static void startProximity(Context context) {
        if (sessionActive) {
            Context appContext = context.getApplicationContext();
            CallStateHolder callExecutor = AudioRouteManager.callExecutor;
            CallPresentationHandler presentationHandler = new CallPresentationHandler(appContext, 1);
            CallSession task;
            synchronized (callExecutor.lock) {
                task = (CallSession) callExecutor.current;
                // A new session is installed only if the current one is absent or finished and
                // runningCount is zero; otherwise task is nulled and nothing is submitted.
                if ((task == null || task.finished) && callExecutor.runningCount == 0) {
                    task = new CallSession("proximity", true);
                    callExecutor.current = task;
                    callExecutor.markPending("proximity");
                } else {
                    task = null;
                }
            }
            // Submitted after the lock is released, with the RunnableTask given the executor state
            // and the session it installed.
            if (task != null) {
                ((ExecutorService) callExecutor.executor).execute(
                        new RunnableTask(presentationHandler, callExecutor, task, 23));
            }
        }
    }

    /**
     * On API 31+ with a communication device this returns "type:productName", so type 7 named "X"
     * gives "7:X"; otherwise it falls back to the speakerphone flag.
     */
    public static String describeRoute(AudioManager am) {
        if (Build.VERSION.SDK_INT >= 31) {
            AudioDeviceInfo device = am.getCommunicationDevice();
            if (device != null) {
                return device.getType() + ":" + device.getProductName();
            }
        }
        return am.isSpeakerphoneOn() ? "speakerphone" : "default";
    }

    /**
     * Priority order: first the current communication device (API 31+) if its type passes any of
     * the three type checks, then the first available device passing the bluetooth check, then the
     * wired check, then the other-external check. Returns null if none match.
     */
    public final AudioDeviceInfo selectExternalDevice(AudioManager am) {
        if (Build.VERSION.SDK_INT >= 31) {
            AudioDeviceInfo communication = am.getCommunicationDevice();
            if (communication != null) {
                int type = communication.getType();
                if (isBluetoothDeviceType(type) || isWiredHeadsetDeviceType(type)
                        || isOtherExternalDeviceType(type)) {
                    return communication;
                }
            }
        }
        AudioDeviceInfo bluetooth = findFirstDevice(am,
                new MethodReference(1, this, AudioRouteManager.class,
                        "isBluetoothDeviceType", "isBluetoothDeviceType(I)Z", 0, 0, 2));
        if (bluetooth != null) {
            return bluetooth;
        }
        AudioDeviceInfo wired = findFirstDevice(am,
                new MethodReference(1, this, AudioRouteManager.class,
                        "isWiredHeadsetDeviceType", "isWiredHeadsetDeviceType(I)Z", 0, 0, 3));
        if (wired != null) {
            return wired;
        }
        return findFirstDevice(am,
                new MethodReference(1, this, AudioRouteManager.class,
                        "isOtherExternalDeviceType", "isOtherExternalDeviceType(I)Z", 0, 0, 4));
    }

    /**
     * Uses the same order as selectExternalDevice, but accepts type 1 in place of the
     * other-external group and ends with findDeviceByType for type 1.
     */
    public final AudioDeviceInfo selectDefaultDevice(AudioManager am) {
        if (Build.VERSION.SDK_INT >= 31) {
            AudioDeviceInfo communication = am.getCommunicationDevice();
            if (communication != null) {
                int type = communication.getType();
                if (isBluetoothDeviceType(type) || isWiredHeadsetDeviceType(type)
                        || type == 1) {
                    return communication;
                }
            }
        }
        AudioDeviceInfo bluetooth = findFirstDevice(am,
                new MethodReference(1, this, AudioRouteManager.class,
                        "isBluetoothDeviceType", "isBluetoothDeviceType(I)Z", 0, 0, 5));
        if (bluetooth != null) {
            return bluetooth;
        }
        AudioDeviceInfo wired = findFirstDevice(am,
                new MethodReference(1, this, AudioRouteManager.class,
                        "isWiredHeadsetDeviceType", "isWiredHeadsetDeviceType(I)Z", 0, 0, 6));
        if (wired != null) {
            return wired;
        }
        return findDeviceByType(am, 1);
    }

    /**
     * Scans the available communication devices on API 31+, or the getDevices(2) array on older
     * versions, and returns the first device whose type the filter maps to true. Returns null when
     * the list is empty or nothing matches.
     */
    public static AudioDeviceInfo findFirstDevice(AudioManager am, UnaryFunction filter) {
        Iterable devices;
        if (Build.VERSION.SDK_INT >= 31) {
            devices = am.getAvailableCommunicationDevices();
            // getClass() only forces a NullPointerException if the platform returned null.
            devices.getClass();
        } else {
            AudioDeviceInfo[] outputs = am.getDevices(2);
            outputs.getClass();
            devices = ArrayUtils.asList(outputs);
        }
        for (Object obj : devices) {
            if (((Boolean) filter.invoke(((AudioDeviceInfo) obj).getType())).booleanValue()) {
                return (AudioDeviceInfo) obj;
            }
        }
        return null;
    }

    /**
     * On API 31+ a miss among the communication devices falls through to the getDevices(2) scan,
     * so both lists are checked before null is returned.
     */
    public static AudioDeviceInfo findDeviceByType(AudioManager am, int type) {
        if (Build.VERSION.SDK_INT >= 31) {
            for (Object obj : am.getAvailableCommunicationDevices()) {
                if (((AudioDeviceInfo) obj).getType() == type) {
                    return (AudioDeviceInfo) obj;
                }
            }
        }
        AudioDeviceInfo[] outputs = am.getDevices(2);
        outputs.getClass();
        for (AudioDeviceInfo device : outputs) {
            if (device.getType() == type) {
                return device;
            }
        }
        return null;
    }

    public static boolean isBluetoothDeviceType(int type) {
        // Types 26 and 27 count only on API 31+, so older versions match only 7 and 8.
        return type == 7 || type == 8 || (Build.VERSION.SDK_INT >= 31
                && (type == 26 || type == 27));
    }

    public static boolean isWiredHeadsetDeviceType(int type) {
        return type == 3 || type == 4 || type == 22 || type == 11;
    }

    public static boolean isOtherExternalDeviceType(int type) {
        // Type 29 counts from API 31 and type 30 from API 33.
        return type == 5 || type == 6 || type == 9 || type == 10 || type == 13
                || type == 19 || type == 23
                || (Build.VERSION.SDK_INT >= 31 && type == 29)
                || (Build.VERSION.SDK_INT >= 33 && type == 30);
    }

    /**
     * Queues an ActionCallback under the shared "proximity" key without touching the active-call
     * count.
     */
    public static void startProximityTask(Context context, String channelId) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        ActionCallback task = new ActionCallback(applicationContext, 7, channelId);
        callExecutor.enqueue("proximity", task);
    }

    /**
     * False is posted to the callback on the main thread when a call start is pending or the call
     * has already ended. Otherwise an AudioRouteController is queued under the channel's key,
     * holding an active-count slot for the duration.
     */
    public static void requestAudioRoute(
            Context context,
            boolean enable,
            String reason,
            String channelId,
            boolean preferExternal,
            UnaryFunction callback) {
        // These getClass() calls reject null arguments before any slot is taken.
        context.getClass();
        channelId.getClass();
        callback.getClass();
        boolean acquired;
        synchronized (CallProtocol.lock) {
            if (CallProtocol.pendingCallStart != null) {
                acquired = false;
            } else {
                CallProtocol.activeCallCount++;
                acquired = true;
            }
        }
        if (!acquired) {
            mainHandler.post(new FalseCallbackRunnable(0, callback));
            return;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            String normalizedChannelId = StringsKt.trim(channelId).toString();
            // A blank or whitespace-only channel uses the "proximity" key and cancels work already
            // queued under it; otherwise " abc " becomes "call:abc".
            String executorKey = normalizedChannelId.length() == 0
                    ? "proximity"
                    : "call:" + normalizedChannelId;
            boolean terminated = false;
            if (normalizedChannelId.length() == 0) {
                callExecutor.cancel(executorKey, false);
            } else {
                EventSink eventSink = CallEventBridge.eventSink;
                // A terminated call gets false posted and nothing queued, but the slot is still
                // released at the end.
                if (CallEventBridge.isCallTerminated(applicationContext, normalizedChannelId)) {
                    mainHandler.post(new FalseCallbackRunnable(1, callback));
                    terminated = true;
                }
            }
            if (!terminated) {
                callExecutor.enqueueWithCallback(executorKey,
                        new AudioRouteController(applicationContext, enable, reason, normalizedChannelId,
                                preferExternal),
                        callback);
            }
        } catch (Throwable e) {
            // Releases the slot inline and rethrows, so decrementActiveCount below runs only on
            // the normal path.
            synchronized (CallProtocol.lock) {
                int count = CallProtocol.activeCallCount;
                if (count <= 0) {
                    throw new IllegalStateException("Check failed.");
                }
                count--;
                CallProtocol.activeCallCount = count;
            }
            throw e;
        }
        // Releases the slot once the controller has been queued or the request turned away.
        CallProtocol.decrementActiveCount();
    }

    /**
     * For proximity, a restore needs API 31+; it clears the communication device, turns the
     * speakerphone off, then returns false. Only the full restore returns true. The active check
     * is asked again after each change, so a call that ends midway stops the restore.
     */
    public static boolean restoreAudioRoute(
            Context context, String reason, ValueSupplier isCallActiveCheck, boolean forProximity) {
        RetryCall activeCheck = new RetryCall(isCallActiveCheck, forProximity);
        Object am = context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = am instanceof AudioManager ? (AudioManager) am : null;
        try {
            if (audioManager == null) {
                return false;
            }
            if (((Boolean) activeCheck.invoke()).booleanValue()
                    && (!forProximity || Build.VERSION.SDK_INT >= 31)) {
                if (Build.VERSION.SDK_INT >= 31) {
                    audioManager.clearCommunicationDevice();
                }
                if (!((Boolean) activeCheck.invoke()).booleanValue()) {
                    return false;
                }
                audioManager.setSpeakerphoneOn(false);
                if (!((Boolean) activeCheck.invoke()).booleanValue()) {
                    return false;
                }
                // Proximity restores stop here and report false even though the speaker was turned
                // off.
                if (forProximity) {
                    return false;
                }
                // Only the full restore resets the mode and logs the reason, the resulting mode
                // and the describeRoute text.
                audioManager.setMode(AudioManager.MODE_NORMAL);
                Pair2[] pairArr = new Pair2[3];
                Pair2 pair2 = new Pair2("reason", reason);
                Integer integer = audioManager.getMode();
                pairArr[0] = pair2;
                pairArr[1] = new Pair2("mode", integer);
                String route = describeRoute(audioManager);
                pairArr[2] = new Pair2("route", route);
                ReminderUploadHelpers.logEvent("audio_route_restored", pairArr);
                return true;
            } else {
                return false;
            }
        } catch (Throwable th) {
            // Any failure, including one from the active check, is logged with the exception's
            // simple class name and its message (empty when null), and reported as false.
            Pair2 pair = new Pair2("reason", reason);
            String simpleName = th.getClass().getSimpleName();
            Pair2 pair2 = new Pair2("error", simpleName);
            String message = th.getMessage();
            if (message == null) {
                message = "";
            }
            Pair2 pair3 = new Pair2("message", message);
            ReminderUploadHelpers.logEvent("audio_route_restore_failed", pair, pair2, pair3);
            return false;
        }
    }

    /**
     * Blank channel ids are ignored without logging; otherwise a CallWakeHandler is queued under
     * "call:" plus the trimmed id, and the enqueue result is logged as "queued".
     */
    public static void enqueueCleanup(Context context, String channelId, boolean isActive) {
        channelId.getClass();
        Context appContext = context.getApplicationContext();
        String normalizedChannelId = StringsKt.trim(channelId).toString();
        if (normalizedChannelId.length() == 0) {
            return;
        }
        boolean queued = callExecutor.enqueue("call:" + normalizedChannelId,
                new CallWakeHandler(0, normalizedChannelId, appContext, isActive));
        ReminderUploadHelpers.logEvent("audio_cleanup_queued",
                new Pair2("call", normalizedChannelId),
                new Pair2("queued", queued));
    }

    public static void requestAudioRouteWithDefaults(
            Context context,
            boolean enable,
            String reason,
            String channelId,
            boolean preferExternal,
            UnaryFunction callback,
            int defaultsMask) {
        // Bit 8 blanks the channel, which routes to the "proximity" key. Bit 16 forces
        // preferExternal to false, and bit 32 swaps the callback for a NoopReplyHandler. For
        // example, mask 40 (8|32) keeps preferExternal but blanks the channel and drops the
        // callback. No other bits are tested.
        requestAudioRoute(
                context,
                enable,
                reason,
                (defaultsMask & 8) != 0 ? "" : channelId,
                (defaultsMask & 16) != 0 ? false : preferExternal,
                (defaultsMask & 32) != 0 ? new NoopReplyHandler(13) : callback);
    }
}
