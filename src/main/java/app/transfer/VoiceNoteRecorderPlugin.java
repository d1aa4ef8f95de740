/*
 * Exposes voice-note recording to Flutter over the polymorph/voice_note method channel.
 * onMethodCall answers recording state, amplitude, mute windows and silenced sounds directly on
 * the calling thread. Start, stop, cancel, pause and resume are posted to one worker
 * HandlerThread, so they run in arrival order off the caller, and prewarm gets its own thread.
 * onAttachedToEngine must run first to set the context and channel. onDetachedFromEngine
 * unregisters the handler, queues a last worker task and quits the thread.
 */
package app.transfer;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import app.call.dispatch.IndexedRunnable;
import app.camera2.StartRecordingTask;
import app.processing.ActionRunnable;
import callbacks.UnaryFunction;
import fe.FlutterPlugin;
import fe.PluginBinding;
import ie.Callback;
import je.CallRoute;
import je.Logger2;
import je.MethodCall;
import je.MethodCallHandler;
import media.effect.DispatchRunnable;
import n3.IntRangeUtils;
import xe.Pair2;
import ye.MapUtils;

import java.util.ArrayList;
import java.util.Map;

public final class VoiceNoteRecorderPlugin implements FlutterPlugin, MethodCallHandler {
    /**
     * Caches the last encoder found by findAacEncoder and the sample rate it was found for; both
     * are static and volatile, so every instance and thread shares them.
     */
    public static volatile String cachedEncoderName = null;
    public static volatile int cachedSampleRate = 0;
    public Context context;
    public volatile VoiceNoteCapture recorder;
    public final HandlerThread workerThread;
    public final Handler workerHandler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the System.nanoTime value moved back by the delay between the Dart-side request and
     * its arrival; it is set in start.
     */
    public volatile long startOffsetNanos;
    public Logger2 channel;

    public VoiceNoteRecorderPlugin() {
        HandlerThread handlerThread = new HandlerThread("PolymorphVoiceNote");
        handlerThread.start();
        this.workerThread = handlerThread;
        this.workerHandler = new Handler(handlerThread.getLooper());
    }

    public static String findAacEncoder(int sampleRate) {
        // A cache hit needs both a matching rate and a non-null name; at first the rate is 0 and
        // the name is null, so a request for rate 0 still searches.
        if (cachedSampleRate == sampleRate) {
            String cached = cachedEncoderName;
            if (cached != null) {
                return cached;
            }
        }
        MediaFormat mediaFormatCreateAudioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, 1);
        // AAC profile 2 is AAC-LC; the format is mono at 96000 bit/s with input buffers of 16384
        // bytes.
        mediaFormatCreateAudioFormat.setInteger("aac-profile", 2);
        mediaFormatCreateAudioFormat.setInteger("bitrate", 96000);
        mediaFormatCreateAudioFormat.setInteger("max-input-size", 16384);
        // MediaCodecList(0) lists regular codecs only. findEncoderForFormat returns null when no
        // encoder fits, and a null result is not cached, so the next call searches again.
        String encoderForFormat = new MediaCodecList(0).findEncoderForFormat(mediaFormatCreateAudioFormat);
        if (encoderForFormat != null) {
            cachedEncoderName = encoderForFormat;
            cachedSampleRate = sampleRate;
        }
        return encoderForFormat;
    }

    public final void postToMainThread(io.flutter.plugin.common.MethodChannel.Result callRoute, UnaryFunction unaryFunction) {
        this.mainHandler.post(new DispatchRunnable(unaryFunction, 20, callRoute));
    }

    @Override // fe.FlutterPlugin
    public final void onAttachedToEngine(PluginBinding flutterPluginBinding) {
        flutterPluginBinding.getClass();
        this.context = flutterPluginBinding.applicationContext;
        Logger2 logger2 = new Logger2(flutterPluginBinding.binaryMessenger, "polymorph/voice_note");
        logger2.setMethodCallHandler(this);
        this.channel = logger2;
    }

    @Override // fe.FlutterPlugin
    public final void onDetachedFromEngine(PluginBinding flutterPluginBinding) {
        flutterPluginBinding.getClass();
        Logger2 logger2 = this.channel;
        if (logger2 != null) {
            logger2.setMethodCallHandler(null);
        }
        this.channel = null;
        // The runnable is queued before quitSafely, which still runs messages already due, so it
        // executes before the worker thread ends.
        this.workerHandler.post(new ActionRunnable(this, 27));
        this.workerThread.quitSafely();
    }

    @Override // je.MethodCallHandler
    public final void onMethodCall(MethodCall methodCall, CallRoute callRoute) {
        methodCall.getClass();
        String method = methodCall.method;
        boolean silenced = false;
        switch (method) {
            case "prewarm":
                // Success is sent at once, without waiting for the prewarm thread to finish.
                new Thread(new IndexedRunnable(this, 12), "PolymorphVoiceNotePrewarm").start();
                ((Callback) callRoute).success(null);
                return;
            case "start": {
                String path = (String) methodCall.argument("path");
                Integer bitRateArgument = (Integer) methodCall.argument("bitRate");
                // bitRate defaults to 96000 when absent, and an empty or missing path fails with
                // code voice_note before anything is queued.
                int bitRate = bitRateArgument != null ? bitRateArgument.intValue() : 96000;
                if (path == null || path.length() == 0) {
                    ((Callback) callRoute).error("voice_note", "path required", null);
                    return;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Number requestedAt = (Number) methodCall.argument("requestedAtEpochMs");
                Long requestedAtMs = requestedAt != null ? Long.valueOf(requestedAt.longValue()) : null;
                // For example, a requestedAtEpochMs 40 ms in the past gives a delay of 40, and
                // startOffsetNanos becomes nanoTime minus 40000000; without the argument there is
                // no offset.
                Long requestDelayMs = requestedAtMs != null ? Long.valueOf(System.currentTimeMillis() - requestedAtMs.longValue()) : null;
                this.startOffsetNanos = System.nanoTime() - ((requestDelayMs != null ? requestDelayMs.longValue() : 0L) * 1000000);
                // elapsedRealtime is taken before posting, so the worker task receives the time
                // the call arrived, not the time it runs.
                this.workerHandler.post(new StartRecordingTask(this, path, bitRate, elapsedRealtime, requestDelayMs, (Callback) callRoute));
                return;
            }
            case "stop":
                // Stop, cancel, pause and resume post the same runnable type with stages 0 to 3
                // and pass it the callback, so each runs after any start already queued.
                this.workerHandler.post(new StagedTaskRunnable(this, (Callback) callRoute, 0));
                return;
            case "cancel":
                this.workerHandler.post(new StagedTaskRunnable(this, (Callback) callRoute, 1));
                return;
            case "pause":
                this.workerHandler.post(new StagedTaskRunnable(this, (Callback) callRoute, 2));
                return;
            case "resume":
                this.workerHandler.post(new StagedTaskRunnable(this, (Callback) callRoute, 3));
                return;
            case "isRecording": {
                VoiceNoteCapture capture = this.recorder;
                ((Callback) callRoute).success(Boolean.valueOf(capture != null ? capture.running : false));
                return;
            }
            case "amplitude": {
                VoiceNoteCapture capture = this.recorder;
                // When there is no recorder, both values are reported as -160.0 dB.
                Pair2 currentPair = new Pair2("current", Double.valueOf(capture != null ? capture.levelDb : -160.0d));
                ((Callback) callRoute).success(MapUtils.mapOf(currentPair, new Pair2("max", Double.valueOf(capture != null ? capture.noiseFloorDb : -160.0d))));
                return;
            }
            case "muteBegin": {
                VoiceNoteCapture capture = this.recorder;
                if (capture != null) {
                    long now = System.nanoTime();
                    synchronized (capture.mutedRanges) {
                        // Opens a window from now that ends 2 seconds later unless a muteEnd
                        // shortens it; both the addition and the muteEnd update hold the lock on
                        // mutedRanges.
                        capture.mutedRanges.add(new VoiceNoteMuteWindow(now, now + 2000000000));
                    }
                }
                ((Callback) callRoute).success(null);
                return;
            }
            case "muteEnd": {
                Number tailArgument = (Number) methodCall.argument("tailMs");
                // tailMs defaults to 150 and is clamped to 0 through 1000. For example, a tail of
                // 150 at time t caps the last window at t plus 150000000 ns.
                long tailMs = tailArgument != null ? tailArgument.longValue() : 150L;
                VoiceNoteCapture capture = this.recorder;
                if (capture != null) {
                    long now = System.nanoTime();
                    synchronized (capture.mutedRanges) {
                        ArrayList muteWindows = capture.mutedRanges;
                        muteWindows.getClass();
                        VoiceNoteMuteWindow lastWindow = (VoiceNoteMuteWindow) (muteWindows.isEmpty() ? null : muteWindows.get(muteWindows.size() - 1));
                        if (lastWindow != null) {
                            // Ends the latest mute window no later than the clamped tail from now.
                            long windowEnd = IntRangeUtils.coerceIn(tailMs, 0L, 1000L) * 1000000L + now;
                            // Taking the minimum can only shorten a window, and a muteEnd with no
                            // window recorded changes nothing.
                            lastWindow.untilNanos = Math.min(lastWindow.untilNanos, windowEnd);
                        }
                    }
                }
                ((Callback) callRoute).success(null);
                return;
            }
            case "soundsSilenced": {
                Context context = this.context;
                // Before attach, with no context, the reply is false.
                if (context != null) {
                    Object audioService = context.getSystemService("audio");
                    AudioManager audioManager = audioService instanceof AudioManager ? (AudioManager) audioService : null;
                    // Ringer mode 2 is normal; otherwise sounds count as silenced.
                    if (audioManager == null || audioManager.getRingerMode() == 2) {
                        Object notificationService = context.getSystemService("notification");
                        NotificationManager notificationManager = notificationService instanceof NotificationManager ? (NotificationManager) notificationService : null;
                        if (notificationManager != null) {
                            // Any interruption filter other than "all" (1) or "unknown" (0) means Do Not Disturb is on.
                            int currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                            if (currentInterruptionFilter != 1 && currentInterruptionFilter != 0) {
                                silenced = true;
                            }
                        }
                    } else {
                        silenced = true;
                    }
                }
                ((Callback) callRoute).success(Boolean.valueOf(silenced));
                return;
            }
            default:
                ((Callback) callRoute).notImplemented();
                return;
        }
    }
}
