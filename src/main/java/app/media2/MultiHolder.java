/*
 * Provides a single final class that fills many unrelated roles, chosen by the integer kind each
 * constructor sets and by two untyped slots, handle and extra. Each interface method casts those
 * slots to the types its role needs. Roles include a MediaCodec adapter (codec plus optional
 * loudness controller), an EGL helper (shared context plus a list of created contexts), a
 * program-stream timestamp seeker (adjuster plus peek buffer), future callbacks for a recorder,
 * audio source, encoder and capture request, a notification updater and a renderer factory.
 * onSuccess, onFailure, get, onMessage and toString branch on kind. The other methods assume the
 * holder came from the matching constructor and throw ClassCastException on any other holder.
 */
package app.media2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Rational;
import android.view.Surface;

import app.call.dispatch.AudioConfig;
import app.call.dispatch.RecorderOutput;
import app.call.dispatch.RecorderSession;
import app.camera.CaptureState;
import app.camera.DispatchRunnable;
import app.task.Client;
import app.task.ClientCallbacks;
import app.task.ClientKey;
import app.task.ClientOptions;
import app.task.ClientSession;
import app.task.DrmSessionManager;
import app.task.PasswordManagerSaver;
import app.transfer.CallNotifications;

import appcontext.ContextHolder;

import audio.AudioCapabilities;
import audio.AudioRenderer;
import audio.AudioSink;
import audio.AudioSinkBuilder;
import audio.CapabilitiesProvider;
import audio.OffloadSupport;
import audio.TrackProviders;

import audiochain.AudioProcessorChain;

import audiorate.SampleRates;

import audiosource.AudioSettings;
import audiosource.AudioSource;
import audiosource.AudioStream;
import audiosource.AudioStreamException;
import audiosource.PacketInfo;
import audiosource.RecordingStream;
import audiosource.SilentStream;

import audioutil.AudioProcessor;
import audioutil.IntRangeUtils;

import builders.SettingsBuilder;

import bytes.Bytes;
import bytes.RawSource;

import caller.CallerInfo;

import app.call2.CameraStateChannel;

import capture.CaptureRequest;

import checks.Preconditions;

import clients.ClientSettings;

import codec.FrameRenderedCallback;
import codec.StreamObserver;

import common.CapabilitiesBuilder;
import common.IconResource;
import common.ListenerRegistry;
import common.ValueHolder;

import config.ConfigListener;

import crypto.EnumErrors;

import decoder.CryptoData;

import diagnostics.Analytics;

import encoder.BufferProvider;
import encoder.BufferRequest;
import encoder.Encoder;
import encoder.EncoderCallback;
import encoder.InputBuffer;

import errors.Failures;

import flow.Emitter;
import flow.Step;

import functions.MethodReference;

import futures.Checks;
import futures.Notifier;

import gcm.MessengerCompat;

import image.ImageDecoderFactory;
import image.ImageRenderer;

import logging.Logger2;

import mediacore.Action;
import mediacore.AudioDeviceConfig;
import mediacore.Extractor;
import mediacore.Framebuffer;
import mediacore.ShareSessionKey;

import mediautil.EglException;
import mediautil.MediaFormatReader;
import mediautil.ParsableBytes;
import mediautil.SignalingTag;
import mediautil.TimestampAdjuster;

import messaging.Envelope;
import messaging.MessageChannel;

import metadata.MetadataRenderer;

import motion.MotionRenderer;

import notification.ActiveCall;

import notifycompat.NotificationBuilder;
import notifycompat.NotificationPoster;

import offload.OffloadBuilder;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import output.Sink;

import playback.Renderer;
import playback.RendererEventListener;
import playback.RendererListener;

import programstream.PsUtil;

import protocol.MessageCodec;

import replies.Reply;

import resolve.SampleRateResolver;

import scr.ScrReader;

import seeking.ExtractorInput;
import seeking.SeekSource;
import seeking.TimestampSearchResult;

import session.MediaSessionFacade;

import tasks.ListenerKey;
import tasks.TaskSource;

import text.TextRenderer;

import textutil.HashBuilder;

import threading.Threads;

import unnamed.MediaCapabilityProvider;

import video.FrameRenderedListener;
import video.VideoRenderer;
import video.VideoRendererBuilder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Multi-purpose holder whose behaviour is selected by {@code kind}. */
public final class MultiHolder implements AppLifecycle, DrmSessionManager, ConfigListener, StreamObserver, Sink, Notifier, protocol.Listener, Extractor, RendererListener, SdpObserver, SeekSource, tasks.Listener {
    /**
     * Chosen once per instance by the constructor and never changed. The methods that switch on it
     * fall back to a default branch for any value they don't list.
     */
    public final int kind;
    /**
     * Main object of the role. Its runtime type depends on the constructor: for example a
     * MediaCodec, Context, Map, list, Emitter or TimestampAdjuster.
     */
    public Object handle;
    /**
     * Secondary object of the role. It may be null. Some methods replace it after construction,
     * such as the cached map in getUnmodifiableMap and the cached Boolean in the offload check.
     */
    public Object extra;

    /**
     * Kind 18 starts with no shared EGL context and an empty list that createEglContext fills.
     * Kind 19 holds a method reference plus a list. Every other kind gets an empty HashMap in
     * handle and leaves extra null, which is the map getUnmodifiableMap later copies.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.handle = EGL14.EGL_NO_CONTEXT;
                this.extra = new ArrayList<>();
                return;
            case 19:
                {
                    // Refers to the log method of CallNotifications.INSTANCE by name and JVM
                    // descriptor, a method taking one String and returning void.
                    MethodReference logReference = new MethodReference(1, CallNotifications.INSTANCE, CallNotifications.class, "log",
                            "log$app_directRelease(Ljava/lang/String;)V", 0, 0, 1);
                    this.handle = logReference;
                    this.extra = new ArrayList<>();
                    return;
                }
            default:
                this.handle = new HashMap<>();
                return;
        }
    }

    /** Reply role: hands a pigeon handler's reply to the Dart side's reply kept in handle. */
    public void onSubmit(Object reply) {
        ((io.flutter.plugin.common.BasicMessageChannel.Reply) handle).reply(reply);
    }

    /**
     * Builds a kind 0 holder with callerInfo in extra and, in handle, the bytes of its describe()
     * string as produced by AsciiBytes.fromPrintableAscii.
     */
    public static MultiHolder create(CallerInfo callerInfo) {
        return new MultiHolder(callerInfo, 0, AsciiBytes.fromPrintableAscii(callerInfo.describe()));
    }

    /** Kind 0 for a key template proto: extra holds it, handle the bytes of its type URL. */
    public static MultiHolder create(proto.KeyData keyData) {
        return new MultiHolder(keyData, 0, AsciiBytes.fromPrintableAscii(keyData.getTypeUrl()));
    }

    @Override
    public void release(EGLDisplay display) {
        // Releases every context recorded by createEglContext while the display is still
        // initialized. Only after that are the thread released and the display terminated, so no
        // context is released against a terminated display.
        ArrayList contexts = (ArrayList) this.extra;
        for (int i = 0; i < contexts.size(); i++) {
            MediaFormatReader.releaseContext((EGLContext) contexts.get(i), display);
        }
        EGL14.eglReleaseThread();
        MediaFormatReader.logError("Error releasing thread");
        EGL14.eglTerminate(display);
        MediaFormatReader.logError("Error terminating display");
    }

    @Override
    public void unsubscribeFromVendorParameters(ArrayList names) {
        ((MediaCodec) this.handle).unsubscribeFromVendorParameters(names);
    }

    /**
     * Adds one "key=value" entry to the list in handle, which toString for kind 28 joins.
     * String.valueOf turns a null value into "null". The builder is presized to the exact length,
     * for example key "rate" with value 44100 gives "rate=44100" in 10 chars.
     */
    public void appendKeyValue(Object value, String key) {
        String valueString = String.valueOf(value);
        ((ArrayList) this.handle).add(HashBuilder.joinParts(new StringBuilder(key.length() + 1 + valueString.length()), key, "=", valueString));
    }

    /**
     * Looks the enum up in the map held in handle. A key mapped to null is treated the same as a
     * missing key, and both are reported through EnumErrors.fail with the enum in the message.
     */
    public Object fromProtoEnum(Enum protoEnum) throws GeneralSecurityException {
        Object value = ((Map) this.handle).get(protoEnum);
        if (value != null) {
            return value;
        }
        EnumErrors.fail(protoEnum, "Unable to convert proto enum: ");
        return null;
    }

    /**
     * Uses a nullable Context in handle and a cached Boolean in extra. The result is NONE on SDK
     * below 29, when the sample rate is -1, when no encoding is known or the SDK is too old for
     * it, when the channel mask is 0, or when AudioFormat.Builder rejects the values.
     */
    public OffloadSupport hasLeSetCigParametersCommand2(Action format, AudioDeviceConfig attributes) {
        // getClass() serves only as a null check: a null format or attributes throws
        // NullPointerException before any work.
        format.getClass();
        int sampleRate = format.sampleRate;
        attributes.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && sampleRate != -1) {
            Context context = (Context) this.handle;
            Boolean cached = (Boolean) this.extra;
            boolean variableRateSupported;
            // The variable-rate query to AudioManager runs at most once per holder. Its answer, or
            // false when there is no Context, is cached in extra for later calls.
            if (cached != null) {
                variableRateSupported = cached;
            } else {
                if (context != null) {
                    String parameters = IntRangeUtils.audioManager(context).getParameters("offloadVariableRateSupported");
                    // Only the exact reply "offloadVariableRateSupported=1" counts as support. A
                    // null or any other string caches false.
                    this.extra = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                } else {
                    this.extra = Boolean.FALSE;
                }
                variableRateSupported = (Boolean) this.extra;
            }
            String mimeType = format.mimeType;
            mimeType.getClass();
            int encoding = ShareSessionKey.encodingFor(mimeType, format.codecHint);
            // SignalingTag.minSdk gives the lowest SDK for the encoding. For example, if it
            // returns 30 for an encoding, a device on 29 gets NONE here.
            if (encoding != 0 && sdkInt >= SignalingTag.minSdk(encoding)) {
                int channelMask = SignalingTag.channelMask(format.channelConfig);
                if (channelMask == 0) {
                    return OffloadSupport.NONE;
                }
                AudioFormat audioFormat;
                try {
                    audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
                } catch (IllegalArgumentException e) {
                    return OffloadSupport.NONE;
                }
                // From SDK 31 the graded getPlaybackOffloadSupport result is used. A result of 0
                // means no offload. exact is set only when the SDK is above 32 and the result is
                // 2, so on SDK 31 and 32 exact stays false even for a result of 2.
                if (sdkInt >= 31) {
                    int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.getAttributes());
                    if (playbackOffloadSupport == 0) {
                        return OffloadSupport.NONE;
                    }
                    OffloadBuilder offloadBuilder = new OffloadBuilder();
                    boolean exact = sdkInt > 32 && playbackOffloadSupport == 2;
                    offloadBuilder.enabled = true;
                    offloadBuilder.exact = exact;
                    offloadBuilder.variableRate = variableRateSupported;
                    return offloadBuilder.build();
                }
                // On SDK 29 and 30 only the boolean check exists, so exact keeps the builder's
                // default and only enabled and variableRate are set.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.getAttributes())) {
                    return OffloadSupport.NONE;
                }
                OffloadBuilder offloadBuilder = new OffloadBuilder();
                offloadBuilder.enabled = true;
                offloadBuilder.variableRate = variableRateSupported;
                return offloadBuilder.build();
            }
            return OffloadSupport.NONE;
        }
        return OffloadSupport.NONE;
    }

    /**
     * Synchronized so concurrent first calls create a single snapshot. The unmodifiable copy of
     * the handle map is cached in extra, so entries added to handle after the first call never
     * show up in the result.
     */
    public synchronized Map getUnmodifiableMap() {
        if (this.extra == null) {
            this.extra = Collections.unmodifiableMap(new HashMap<>((HashMap) this.handle));
        }
        return (Map) this.extra;
    }

    /**
     * Runs one step and catches every Throwable, Errors included, so the failure doesn't reach the
     * caller. The failed step name is added to the shared list under that list's own lock, then a
     * single-line record with the exception's simple class name is emitted.
     */
    public void runWipeStep(String stepName, Step step) {
        try {
            step.run();
        } catch (Throwable e) {
            synchronized ((ArrayList) this.extra) {
                ((ArrayList) this.extra).add(stepName);
            }
            ((Emitter) this.handle).emit("code=account_wipe_step_failed step=" + stepName + " error=" + e.getClass().getSimpleName());
        }
    }

    /**
     * Inverse of fromProtoEnum, using the map in extra. A missing or null mapping is reported
     * through EnumErrors.fail.
     */
    public Enum toProtoEnum(Object value) throws GeneralSecurityException {
        Enum protoEnum = (Enum) ((Map) this.extra).get(value);
        if (protoEnum != null) {
            return protoEnum;
        }
        EnumErrors.fail(value, "Unable to convert object enum: ");
        return null;
    }

    /**
     * Resolves the icon by resource name and type inside the app's own package. getIdentifier
     * returns 0 when nothing matches, which triggers the launcher-icon fallback.
     */
    public void updateNotification(ActiveCall activeCall, boolean notify) {
        Context context = (Context) this.handle;
        IconResource icon = (IconResource) activeCall.icon;
        String iconName = (String) icon.name;
        String iconType = (String) icon.type;
        int iconId = context.getResources().getIdentifier(iconName, iconType, context.getPackageName());
        if (iconId == 0) {
            // Fall back to the launcher icon.
            iconId = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        }
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.extra;
        String title = activeCall.title;
        notificationBuilder.getClass();
        // Title and text pass through NotificationBuilder.limitLength before they are stored on
        // the builder kept in extra.
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
        notificationBuilder.notification.icon = iconId;
        notificationBuilder.contentText = NotificationBuilder.limitLength(activeCall.text);
        // getLaunchIntentForPackage returns null for a package with no launcher activity. In that
        // case the notification gets no content intent.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = null;
        if (launchIntent != null) {
            launchIntent.setPackage(null);
            launchIntent.setFlags(270532608);
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated updates reuse one
            // PendingIntent and replace its extras. FLAG_IMMUTABLE keeps receivers from filling in
            // the intent.
            contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        notificationBuilder.contentIntent = contentIntent;
        notificationBuilder.setFlag(2, activeCall.ongoing);
        this.extra = notificationBuilder;
        // The color is changed only when the call supplies one. A null color leaves whatever color
        // the builder already had.
        Integer color = (Integer) activeCall.color;
        if (color != null) {
            notificationBuilder.color = color;
            this.extra = notificationBuilder;
        }
        // A fixed notification id is used, so each posted update replaces the earlier notification
        // instead of adding another one.
        if (notify) {
            new NotificationPoster(context).notify(75415, ((NotificationBuilder) this.extra).build());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Only kinds 3, 5 and 9 react to success. Every other kind ignores the result.
        switch (this.kind) {
            case 3:
                {
                    Encoder encoder = (Encoder) result;
                    RecorderSession recorder = (RecorderSession) this.extra;
                    Objects.toString(encoder);
                    Logger2.log("Recorder");
                    // A null encoder changes nothing. Otherwise, if a scheduled release is
                    // cancelled before it ran and targets this same audio encoder, the encoder is
                    // released at once. After that the recorder takes the output from handle,
                    // clears its error and sets its current state again.
                    if (encoder != null) {
                        Future releaseFuture = recorder.releaseFuture;
                        if (releaseFuture != null && releaseFuture.cancel(false)) {
                            Encoder audioEncoder = recorder.audioEncoder;
                            if (audioEncoder != null && audioEncoder == encoder) {
                                RecorderSession.releaseEncoder(audioEncoder);
                            }
                        }
                        recorder.output = (RecorderOutput) this.handle;
                        recorder.setError(null);
                        recorder.setState(recorder.getState());
                    }
                    return;
                }
            case 5:
                {
                    InputBuffer inputBuffer = (InputBuffer) result;
                    AudioSource source = (AudioSource) this.extra;
                    boolean started = source.started;
                    SilentStream silentStream = source.silentStream;
                    AudioStream activeStream = silentStream;
                    RecordingStream recordingStream = source.recordingStream;
                    // The buffer is used only while the source runs and still has the provider
                    // this callback was made for. A buffer arriving for an older provider is
                    // cancelled at the end of this method.
                    if (started && source.bufferProvider == (BufferProvider) this.handle) {
                        // While silenced, the real recording stream is retried once
                        // retryIntervalNs has passed since the last try. For example, with a 1 s
                        // interval and a failure at t=0, a buffer at 0.5 s skips the retry and one
                        // at 1.2 s tries again. A failed start restarts the wait.
                        if (source.silenced) {
                            Checks.checkState(null, source.retryStartNs > 0L);
                            if (System.nanoTime() - source.retryStartNs >= source.retryIntervalNs) {
                                Checks.checkState(null, source.silenced);
                                try {
                                    recordingStream.start();
                                    Logger2.log("AudioSource");
                                    silentStream.stop();
                                    silentStream.active.set(false);
                                    source.silenced = false;
                                } catch (AudioStreamException e) {
                                    Logger2.log("AudioSource");
                                    source.retryStartNs = System.nanoTime();
                                }
                            }
                        }
                        if (!source.silenced) {
                            activeStream = recordingStream;
                        }
                        // A done flag means the buffer was already submitted or cancelled, so
                        // nothing is read into it and only a report is made.
                        if (!inputBuffer.done.get()) {
                            ByteBuffer data = inputBuffer.data;
                            PacketInfo packet = activeStream.read(data);
                            int size = packet.size;
                            long timestampNs = packet.timestampNs;
                            if (size > 0) {
                                // Muting keeps the timing of real reads but replaces the bytes.
                                // The zero array only grows, to the largest size seen. Position is
                                // restored afterwards so the zeros sit over the bytes just read.
                                if (source.muted) {
                                    // Overwrite the read samples with silence.
                                    byte[] zeroBytes = source.zeroBytes;
                                    if (zeroBytes == null || zeroBytes.length < size) {
                                        source.zeroBytes = new byte[size];
                                    }
                                    int position = data.position();
                                    data.put(source.zeroBytes, 0, size);
                                    ((Buffer) data).limit(data.position()).position(position);
                                }
                                Executor callbackExecutor = source.callbackExecutor;
                                // Amplitude is measured only when an executor exists and the
                                // timestamp has advanced at least 200 since the last measurement.
                                // Only encoding 2 is measured, and its data is read as 16-bit
                                // samples.
                                if (callbackExecutor != null && timestampNs - source.lastAmplitudeTimeNs >= 200L) {
                                    source.lastAmplitudeTimeNs = timestampNs;
                                    ValueHolder callback = source.callback;
                                    if (source.audioEncoding == 2) {
                                        ShortBuffer samples = data.asShortBuffer();
                                        double maxAmplitude = 0.0;
                                        while (samples.hasRemaining()) {
                                            maxAmplitude = Math.max(maxAmplitude, Math.abs(samples.get()));
                                        }
                                        // The largest absolute sample is scaled by 32767, so a
                                        // peak of 16384 gives about 0.5.
                                        source.amplitude = maxAmplitude / 32767.0;
                                        if (callback != null) {
                                            callbackExecutor.execute(new DispatchRunnable(source, 28, callback));
                                        }
                                    }
                                }
                                ((Buffer) data).limit(data.position() + size);
                                // Converts the nanosecond read time to microseconds, for example
                                // 1,500,000 ns becomes 1,500 µs.
                                inputBuffer.setTimestampUs(timestampNs / 1000L);
                                inputBuffer.submit();
                            } else {
                                Logger2.log("AudioSource");
                                inputBuffer.cancel();
                            }
                            // The next buffer is requested whether this read was submitted or
                            // cancelled, which keeps the read loop going.
                            source.requestBuffer();
                        } else {
                            Analytics.report("The buffer is submitted or canceled.");
                        }
                    } else {
                        inputBuffer.cancel();
                    }
                    return;
                }
            case 9:
                {
                    ((EncoderCallback) this.extra).encoder.pendingBuffers.remove((BufferRequest) this.handle);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void queueSecureInputBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((MediaCodec) this.handle).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, presentationTimeUs, flags);
    }

    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.handle).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void releaseOutputBuffer(int index) {
        ((MediaCodec) this.handle).releaseOutputBuffer(index, false);
    }

    @Override
    public void onRendererAdded(Renderer renderer) {
        // Only checks for null and does nothing else.
        renderer.getClass();
    }

    @Override
    public void onFailure(Throwable error) {
        // Kind 3 only logs. Kinds 5 and 9 have their own branches. Every other kind is treated as
        // a capture request callback.
        switch (this.kind) {
            case 3:
                {
                    Objects.toString(error);
                    Logger2.log("Recorder");
                    return;
                }
            case 5:
                {
                    AudioSource source = (AudioSource) this.extra;
                    // Failures for a stale provider are ignored. An IllegalStateException is only
                    // logged. Any other error goes to the source callback on its executor, and
                    // only when both are set.
                    if (source.bufferProvider == (BufferProvider) this.handle) {
                        Logger2.log("AudioSource");
                        if (!(error instanceof IllegalStateException)) {
                            Executor callbackExecutor = source.callbackExecutor;
                            ValueHolder callback = source.callback;
                            if (callbackExecutor != null && callback != null) {
                                callbackExecutor.execute(new DispatchRunnable(callback, 29, error));
                            }
                        }
                    }
                    return;
                }
            case 9:
                {
                    Encoder encoder = ((EncoderCallback) this.extra).encoder;
                    // The request leaves the pending set before the error is raised. A
                    // MediaCodec.CodecException is reported with code 1 and any other error with
                    // code 0.
                    encoder.pendingBuffers.remove((BufferRequest) this.handle);
                    if (error instanceof MediaCodec.CodecException) {
                        Throwable codecException = (MediaCodec.CodecException) error;
                        encoder.notifyError(1, codecException.getMessage(), codecException);
                    } else {
                        encoder.notifyError(0, error.getMessage(), error);
                    }
                    return;
                }
            default:
                {
                    // Must run on the main thread. State is cleared only when the failed request
                    // is still the current one, so a failure arriving after a newer request has
                    // started leaves that request untouched.
                    Threads.checkMainThread();
                    CaptureRequest request = (CaptureRequest) this.handle;
                    CaptureState state = (CaptureState) this.extra;
                    CaptureRequest currentRequest = (CaptureRequest) state.currentRequest;
                    if (request == currentRequest) {
                        int requestId = currentRequest.requestId;
                        Logger2.log("CaptureNode");
                        ValueHolder errorCallback = (ValueHolder) state.errorCallback;
                        if (errorCallback != null) {
                            errorCallback.value = null;
                        }
                        state.currentRequest = null;
                    }
                    return;
                }
        }
    }

    @Override
    public void flush() {
        ((MediaCodec) this.handle).flush();
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 6:
                {
                    // Kind 6 builds a session facade each time from the stored context and the
                    // controller obtained from extra.
                    Context context = (Context) ((ContextHolder) this.handle).context;
                    Object controller = ((android.support.v4.media.g) this.extra).get();
                    return new MediaSessionFacade(context, (android.support.v4.media.session.v_2) controller);
                }
            default:
                {
                    ((AudioConfig) this.handle).getClass();
                    Logger2.log("AudioConfigUtil");
                    Logger2.log("AudioConfigUtil");
                    Logger2.log("DefAudioResolver");
                    // Resolves capture and encode rates for a 44100 target with the Rational from
                    // extra. Those two rates fill the settings at the end.
                    SampleRates sampleRates = SampleRateResolver.resolve(44100, 1, (Rational) this.extra);
                    Logger2.log("DefAudioResolver");
                    List sampleRateList = AudioSettings.SAMPLE_RATES;
                    SettingsBuilder settingsBuilder = new SettingsBuilder(3);
                    // Every field is first set to -1 as unset, then the audio source, format,
                    // channel count 1 and the resolved rates are filled in before build.
                    Integer unset = -1;
                    settingsBuilder.audioSource = unset;
                    settingsBuilder.captureSampleRate = unset;
                    settingsBuilder.encodeSampleRate = unset;
                    settingsBuilder.channelCount = unset;
                    settingsBuilder.audioFormat = unset;
                    settingsBuilder.audioSource = 5;
                    settingsBuilder.audioFormat = 2;
                    settingsBuilder.channelCount = 1;
                    settingsBuilder.captureSampleRate = sampleRates.captureRate;
                    settingsBuilder.encodeSampleRate = sampleRates.encodeRate;
                    return settingsBuilder.build();
                }
        }
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ((MediaCodec) this.handle).getInputBuffer(index);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return ((MediaCodec) this.handle).getOutputBuffer(index);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.handle).getOutputFormat();
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.handle).detachOutputSurface();
    }

    @Override
    public EGLContext createEglContext(EGLDisplay display, int version, int[] attributes) throws EglException {
        // Each new context shares state with the context in handle (EGL_NO_CONTEXT for kind 18,
        // meaning no sharing) and is recorded so release(EGLDisplay) can free it later.
        EGLContext context = MediaFormatReader.createContext((EGLContext) this.handle, display, version, attributes);
        ((ArrayList) this.extra).add(context);
        return context;
    }

    @Override
    public void onComplete(TaskSource task) {
        ((Map) ((ListenerRegistry) this.extra).listeners).remove((ListenerKey) this.handle);
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeNs) {
        ((MediaCodec) this.handle).releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public int dequeueInputBufferIndex() {
        // A timeout of 0 makes this non-blocking. MediaCodec returns a negative index when no
        // input buffer is free.
        return ((MediaCodec) this.handle).dequeueInputBuffer(0L);
    }

    @Override
    public void onMessage(Object message) {
        // Kind 8 only removes the delivered envelope from the channel's pending queue. Every other
        // kind encodes the message with the channel codec and sends it through the stored reply.
        switch (this.kind) {
            case 8:
                {
                    MessageChannel channel = (MessageChannel) this.extra;
                    ConcurrentLinkedQueue pending = (ConcurrentLinkedQueue) channel.pending;
                    Envelope envelope = (Envelope) this.handle;
                    pending.remove(envelope);
                    if (!((ConcurrentLinkedQueue) channel.pending).isEmpty()) {
                        int id = envelope.id;
                    }
                    return;
                }
            default:
                ((Reply) this.handle).send(((MessageCodec) ((MessageChannel) ((ValueHolder) this.extra).value).codec).encode(message));
                return;
        }
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        int index;
        // Skip INFO_OUTPUT_BUFFERS_CHANGED results.
        do {
            // Uses a zero timeout. Negative results other than the skipped one go back to the
            // caller unchanged.
            index = ((MediaCodec) this.handle).dequeueOutputBuffer(info, 0L);
        } while (index == -3);
        return index;
    }

    @Override
    public void onCreateFailure(String error) {}

    @Override
    public void onCreateSuccess(SessionDescription description) {}

    @Override
    public void onSetFailure(String error) {
        ((Emitter) this.handle).emit(Boolean.FALSE);
    }

    @Override
    public void onSetSuccess() {
        ((Emitter) this.handle).emit(!((CameraStateChannel) this.extra).released.get());
    }

    @Override
    public EGLSurface createEglSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isEncoderInputSurface) throws EglException {
        int[] surfaceAttributes = MediaFormatReader.defaultSurfaceAttributes;
        int[] configAttributes;
        // Transfers 3 and 10 use the 8-bit RGBA config with default surface attributes. Transfers
        // 6 and 7 use the 1010102 config. Any other value is rejected through
        // Failures.illegalArgument.
        if (colorTransfer != 3 && colorTransfer != 10) {
            if (colorTransfer != 7 && colorTransfer != 6) {
                Failures.illegalArgument(io.flutter.view.g.k(colorTransfer, "Unsupported color transfer: "));
                return null;
            }
            configAttributes = MediaFormatReader.rgba1010102ConfigAttributes;
            // Encoder input surfaces keep the default surface attributes. Display surfaces need PQ
            // support for transfer 6 and the HLG extension for transfer 7, and throw EglException
            // without it.
            if (!isEncoderInputSurface) {
                if (colorTransfer == 6) {
                    if (!MediaFormatReader.isBt2020PqSupported()) {
                        throw new EglException("BT.2020 PQ OpenGL output isn't supported.");
                    }
                    surfaceAttributes = MediaFormatReader.bt2020PqSurfaceAttributes;
                } else {
                    if (!MediaFormatReader.isExtensionSupported("EGL_EXT_gl_colorspace_bt2020_hlg")) {
                        throw new EglException("BT.2020 HLG OpenGL output isn't supported.");
                    }
                    surfaceAttributes = MediaFormatReader.bt2020HlgSurfaceAttributes;
                }
            }
        } else {
            configAttributes = MediaFormatReader.rgba8888ConfigAttributes;
        }
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(display, MediaFormatReader.chooseConfig(display, configAttributes), surface, surfaceAttributes, 0);
        MediaFormatReader.logError("Error creating a new EGL surface");
        return eglSurface;
    }

    @Override
    public Client buildClient(ClientKey key, Looper looper, ClientCallbacks callbacks, ClientOptions options) {
        // Each call builds a new session from the stored Context and ClientSettings, together with
        // the extras from the given options.
        return new ClientSession((Context) this.handle, key, callbacks, (ClientSettings) this.extra, options.extras);
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        ((MediaCodec) this.handle).setVideoScalingMode(scalingMode);
    }

    @Override
    public void release() {
        android.support.v4.media.session.v_2 loudnessController = (android.support.v4.media.session.v_2) this.extra;
        MediaCodec codec = (MediaCodec) this.handle;
        int sdkInt;
        try {
            sdkInt = Build.VERSION.SDK_INT;
            // On SDK 30 to 32 the codec is stopped before release. If stop throws, the codec is
            // still removed from the loudness controller on SDK 35 and up and released before the
            // error is rethrown, so it never stays allocated.
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop();
            }
        } catch (Throwable e) {
            if (Build.VERSION.SDK_INT >= 35 && loudnessController != null) {
                loudnessController.F(codec);
            }
            codec.release();
            throw e;
        }
        // Removal from the loudness controller matches the registration made in the codec
        // constructor and happens before release.
        if (sdkInt >= 35 && loudnessController != null) {
            loudnessController.F(codec);
        }
        codec.release();
    }

    @Override
    public void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler) {
        ((MediaCodec) this.handle).setOnFrameRenderedListener(new FrameRenderedCallback(this, listener, 1), handler);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.handle).setParameters(bundle);
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, RendererEventListener videoListener, RendererEventListener audioListener, RendererEventListener textOutput, RendererEventListener metadataOutput) {
        // Returned renderers follow a fixed order: video, audio, text, metadata, motion, image.
        // Array indexes depend on that order.
        ArrayList renderers = new ArrayList<>();
        Context context = (Context) this.handle;
        VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
        // The codec selector comes from extra, the PasswordManagerSaver set by the (Context, kind)
        // constructor. The same selector is passed to the audio renderer.
        PasswordManagerSaver codecSelector = (PasswordManagerSaver) (videoBuilder.codecSelector = (PasswordManagerSaver) this.extra);
        videoBuilder.joiningTimeMs = 5000L;
        videoBuilder.eventHandler = eventHandler;
        videoBuilder.eventListener = videoListener;
        videoBuilder.maxDroppedFrames = 50;
        boolean built = videoBuilder.built;
        // A video builder may be built only once. Its event handler and listener must be set
        // together or left null together, or checkState fails.
        Preconditions.checkState(!built);
        Handler builderHandler = videoBuilder.eventHandler;
        Preconditions.checkState(builderHandler == null && videoBuilder.eventListener == null || builderHandler != null && videoBuilder.eventListener != null);
        videoBuilder.built = true;
        renderers.add(new VideoRenderer(videoBuilder));
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        Preconditions.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        // Without a processor chain the sink gets an empty chain.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new AudioProcessorChain(new AudioProcessor[0]);
        }
        CapabilitiesProvider capabilitiesProvider = sinkBuilder.capabilitiesProvider;
        MultiHolder contextHolder = sinkBuilder.contextHolder;
        // Without a capabilities provider, defaults are filled in: a kind 24 holder for the
        // application context and the default track provider, and a provider is built from them. A
        // caller who supplies a provider must leave both of those unset.
        if (capabilitiesProvider == null) {
            if (contextHolder == null) {
                sinkBuilder.contextHolder = new MultiHolder(context, 24);
            }
            if (sinkBuilder.trackProvider == null) {
                sinkBuilder.trackProvider = TrackProviders.DEFAULT;
            }
            CapabilitiesBuilder capabilitiesBuilder = new CapabilitiesBuilder(context);
            AudioCapabilities capabilities = context != null ? null : sinkBuilder.capabilities;
            Context builderContext = (Context) capabilitiesBuilder.context;
            if (builderContext == null) {
                capabilitiesBuilder.capabilities = capabilities;
            }
            MultiHolder holder = (MultiHolder) (capabilitiesBuilder.holder = sinkBuilder.contextHolder);
            capabilitiesBuilder.trackProvider = sinkBuilder.trackProvider;
            if (holder == null) {
                capabilitiesBuilder.holder = new MultiHolder(builderContext, 24);
            }
            sinkBuilder.capabilitiesProvider = new CapabilitiesProvider(capabilitiesBuilder);
        } else {
            Preconditions.checkState(contextHolder == null);
            Preconditions.checkState(sinkBuilder.trackProvider == null);
        }
        AudioSink audioSink = new AudioSink(sinkBuilder);
        Context rendererContext = (Context) this.handle;
        renderers.add(new AudioRenderer(rendererContext, codecSelector, eventHandler, audioListener, audioSink));
        // The event handler must not be null here, because its looper drives the text and metadata
        // renderers.
        Looper textLooper = eventHandler.getLooper();
        renderers.add(new TextRenderer(textOutput, textLooper));
        Looper metadataLooper = eventHandler.getLooper();
        renderers.add(new MetadataRenderer(metadataOutput, metadataLooper));
        renderers.add(new MetadataRenderer(metadataOutput, metadataLooper));
        renderers.add(new MotionRenderer());
        renderers.add(new ImageRenderer(new ImageDecoderFactory(context, 0)));
        return (Renderer[]) renderers.toArray(new Renderer[0]);
    }

    @Override
    public String toString() {
        // Kind 26 joins its two strings with ", ". Kind 28 prints extra's simple class name and
        // the appendKeyValue entries in braces, for example "Foo{a=1, b=2}". Every other kind uses
        // Object's default.
        switch (this.kind) {
            case 26:
                return (String) this.handle + ", " + (String) this.extra;
            case 28:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(this.extra.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList entries = (ArrayList) this.handle;
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) entries.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.handle).setOutputSurface(surface);
    }

    @Override
    public Framebuffer createFramebuffer(int texId, int width, int height) {
        int[] framebuffers = new int[1];
        // Generates one framebuffer, binds it and attaches texture texId at mip level 0, checking
        // for GL errors after each call. The framebuffer stays bound when this returns.
        GLES20.glGenFramebuffers(1, framebuffers, 0);
        MediaFormatReader.checkGlError();
        GLES20.glBindFramebuffer(36160, framebuffers[0]);
        MediaFormatReader.checkGlError();
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, texId, 0);
        MediaFormatReader.checkGlError();
        int framebufferId = framebuffers[0];
        return new Framebuffer(texId, framebufferId, width, height);
    }

    @Override
    public EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws EglException {
        // Delegates directly to MediaFormatReader for the given context and display.
        return MediaFormatReader.createPlaceholderSurface(context, display);
    }

    @Override
    public void subscribeToVendorParameters(ArrayList names) {
        ((MediaCodec) this.handle).subscribeToVendorParameters(names);
    }

    @Override
    public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
        // Peeks at most 20000 bytes from the current position without consuming them. Every
        // returned offset is the current input position plus an index into that window.
        long position = input.getPosition();
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        ParsableBytes packetBuffer = (ParsableBytes) this.extra;
        packetBuffer.reset(bytesToSearch);
        input.peekFully(packetBuffer.data, 0, bytesToSearch);
        int lastPackEndPosition = -1;
        int lastScrPosition = -1;
        // This value marks "no timestamp yet". The code also compares against it to skip an SCR
        // that ScrReader couldn't read.
        long lastScrTimestamp = -9223372036854775807L;
        // Scan pack headers (start code 0x1BA) and compare their system clock references with the target.
        while (packetBuffer.bytesLeft() >= 4) {
            byte[] data = packetBuffer.data;
            if (PsUtil.peekInt(packetBuffer.position, data) != 442) {
                packetBuffer.skip(1);
                continue;
            }
            packetBuffer.skip(4);
            long scrValue = ScrReader.readScr(packetBuffer);
            if (scrValue != -9223372036854775807L) {
                long scrTimestamp = ((TimestampAdjuster) this.handle).adjust(scrValue);
                // If the first readable SCR is already past the target, the result carries that
                // timestamp with code -1, meaning the target lies before this window. If an
                // earlier SCR exists, code 0 points back at the position recorded for it.
                if (scrTimestamp > targetTimestamp) {
                    if (lastScrTimestamp == -9223372036854775807L) {
                        return new TimestampSearchResult(scrTimestamp, -1, position);
                    }
                    return new TimestampSearchResult(-9223372036854775807L, 0, position + lastScrPosition);
                }
                lastScrPosition = packetBuffer.position;
                // A pack within 100000 below the target is close enough. For example, with target
                // 1,000,000, an SCR of 850,000 keeps scanning (950,000 is not above the target),
                // while 950,000 returns code 0 at its position.
                if (scrTimestamp + 100000L > targetTimestamp) {
                    return new TimestampSearchResult(-9223372036854775807L, 0, position + lastScrPosition);
                }
                lastScrTimestamp = scrTimestamp;
            }
            int limit = packetBuffer.limit;
            // Skips the rest of the pack header: 9 bytes, then stuffing given by the low 3 bits of
            // the next byte. Any truncation jumps to the limit, which ends the scan.
            skipPackHeader: {
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                } else {
                    packetBuffer.skip(9);
                    int stuffingLength = packetBuffer.readUnsignedByte() & 7;
                    if (packetBuffer.bytesLeft() < stuffingLength) {
                        packetBuffer.setPosition(limit);
                    } else {
                        packetBuffer.skip(stuffingLength);
                        if (packetBuffer.bytesLeft() >= 4) {
                            byte[] headerData = packetBuffer.data;
                            // An optional system header is skipped by its 16-bit length.
                            if (PsUtil.peekInt(packetBuffer.position, headerData) == 443) {
                                packetBuffer.skip(4);
                                int systemHeaderLength = packetBuffer.readUnsignedShort();
                                if (packetBuffer.bytesLeft() < systemHeaderLength) {
                                    packetBuffer.setPosition(limit);
                                    break skipPackHeader;
                                }
                                packetBuffer.skip(systemHeaderLength);
                            }
                            // Skips the following packets by their 16-bit lengths, clamped to the
                            // limit. It stops at the next pack start, at code 441, or at any word
                            // whose top 24 bits aren't the prefix 1.
                            while (packetBuffer.bytesLeft() >= 4) {
                                byte[] packetData = packetBuffer.data;
                                int nextStartCode = PsUtil.peekInt(packetBuffer.position, packetData);
                                if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.skip(4);
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = packetBuffer.readUnsignedShort();
                                packetBuffer.setPosition(Math.min(packetBuffer.limit, packetBuffer.position + packetLength));
                            }
                        } else {
                            packetBuffer.setPosition(limit);
                        }
                    }
                }
            }
            // Records where the last complete pack ended. When every SCR in the window is below
            // the target, the -2 result points there with the last SCR timestamp.
            lastPackEndPosition = packetBuffer.position;
        }
        if (lastScrTimestamp != -9223372036854775807L) {
            return new TimestampSearchResult(lastScrTimestamp, -2, position + lastPackEndPosition);
        }
        return TimestampSearchResult.NONE;
    }

    @Override
    public void onSeekFinished() {
        // Resets the packet buffer to the shared empty byte array after a seek. The next search
        // calls reset with its own size before peeking.
        ParsableBytes packetBuffer = (ParsableBytes) this.extra;
        byte[] emptyBytes = SignalingTag.EMPTY_BYTES;
        packetBuffer.getClass();
        packetBuffer.reset(emptyBytes.length, emptyBytes);
    }

    /**
     * Leaves handle and extra null. The boolean only tells this overload apart from the
     * kind-switching constructor.
     */
    public MultiHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Note the argument order: extra first, then kind, then handle.
     */
    public MultiHolder(Object extra, int kind, Object handle) {
        this.kind = kind;
        this.extra = extra;
        this.handle = handle;
    }

    /**
     * Kind 23. A platform messenger goes into handle and a compat messenger into extra, so exactly
     * one of the two is non-null. Any other descriptor, or a failure reading it, throws
     * RemoteException.
     */
    public MultiHolder(IBinder binder) throws RemoteException {
        this.kind = 23;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.handle = new Messenger(binder);
            this.extra = null;
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor));
                throw new RemoteException();
            }
            this.extra = new MessengerCompat(binder);
            this.handle = null;
        }
    }

    /**
     * Kind 27. The registry must not be null, since onComplete later removes the key from it.
     */
    public MultiHolder(ListenerRegistry registry, ListenerKey key) {
        this.kind = 27;
        this.handle = key;
        Objects.requireNonNull(registry);
        this.extra = registry;
    }

    /**
     * Kind 28. extra's class name becomes the toString prefix, and entries are added with
     * appendKeyValue.
     */
    public MultiHolder(Object extra) {
        this.kind = 28;
        this.extra = extra;
        this.handle = new ArrayList<>();
    }

    /**
     * Kind 7. A null AudioConfig fails at once, and the Rational feeds the sample-rate resolution
     * in get.
     */
    public MultiHolder(AudioConfig audioConfig, Rational aspectRatio) {
        this.kind = 7;
        audioConfig.getClass();
        this.handle = audioConfig;
        this.extra = aspectRatio;
    }

    /**
     * Kind 14. The builder is filled through updateNotification with notify false, so construction
     * prepares the notification without posting it.
     */
    public MultiHolder(Context context, ActiveCall activeCall) {
        this.kind = 14;
        this.handle = context;
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "geolocator_channel_01");
        notificationBuilder.priority = 1;
        this.extra = notificationBuilder;
        updateNotification(activeCall, false);
    }

    /**
     * Kind 25 for searchForTimestamp. The peek buffer starts empty and is sized by each search.
     */
    public MultiHolder(TimestampAdjuster timestampAdjuster) {
        this.kind = 25;
        this.handle = timestampAdjuster;
        this.extra = new ParsableBytes();
    }

    /**
     * Same slots as the three-argument constructor, but with kind first and handle before extra.
     * The boolean only selects this overload.
     */
    public MultiHolder(int kind, Object handle, Object extra, boolean unused) {
        this.kind = kind;
        this.handle = handle;
        this.extra = extra;
    }

    public MultiHolder(MediaCodec mediaCodec, android.support.v4.media.session.v_2 loudnessController) {
        this.kind = 4;
        this.handle = mediaCodec;
        this.extra = loudnessController;
        // On SDK 35 and up the codec is tracked when the framework controller is absent or accepts
        // it. A duplicate codec in the set fails checkState. If addMediaCodec returns false, the
        // codec is not tracked.
        if (Build.VERSION.SDK_INT >= 35 && loudnessController != null) {
            LoudnessCodecController codecController = (LoudnessCodecController) loudnessController.q_3;
            if (codecController == null || codecController.addMediaCodec(mediaCodec)) {
                Preconditions.checkState(((HashSet) loudnessController.o_2).add(mediaCodec));
            }
        }
    }

    /**
     * Kind 24 keeps the application context, or null for a null Context. Other kinds keep the
     * Context as given and create the selector that createRenderers uses.
     */
    public MultiHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.handle = context == null ? null : context.getApplicationContext();
                return;
            default:
                this.handle = context;
                this.extra = new PasswordManagerSaver(context, 1);
                return;
        }
    }

    public MultiHolder(RawSource rawSource, int[] values) {
        this.kind = 15;
        // Kind 15. The raw source is wrapped by Bytes.wrap, and the int array is kept in extra.
        this.handle = Bytes.wrap(rawSource);
        this.extra = values;
    }

    public MultiHolder(MediaCapabilityProvider provider) {
        // Kind 21 keeps only the provider. extra stays null.
        this.kind = 21;
        this.handle = provider;
    }
}
