/*
 * Records a voice note from the microphone. startCapture picks an input route, opens a 16-bit mono
 * AudioRecord, starts two AudioWorker threads (modes 0 and 1) and then requests transient audio
 * focus. The volatile fields and the lock object are the state visible across threads. stopCapture
 * clears running and capturing, wakes waiters on lock, joins both threads with time limits and
 * then undoes routing and focus, and cancelAndDelete does the same and removes the output file.
 * applyMuteRanges attenuates a PCM chunk against the nanoTime spans in mutedRanges, using
 * actualSampleRate to place each sample in time.
 */
package app.transfer;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;

import audio.AudioRouter;
import compat.ReceiverCompat;
import receiver.LatchReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Voice-note microphone capture: an AudioRecord read by a capture thread that hands PCM to an
 * encoder thread through a queue.
 */
public final class VoiceNoteCapture
{
    private static final int SAMPLE_RATE_PRIMARY = 48_000;
    private static final int SAMPLE_RATE_FALLBACK = 44_100;
    private static final int CHANNELS = 1;

    public final VoiceNoteRecorderPlugin listener;
    public final Context context;
    public final String outputPath;
    public final int maxSamples;
    public final AudioRouter audioRouter;

    /**
     * These flags are volatile so a write on one thread is seen by the others; stopCapture sets
     * running and capturing to false, cancelAndDelete sets cancelled.
     */
    public volatile boolean running = true;
    public volatile boolean capturing = false;
    public volatile boolean cancelled = false;
    public volatile Exception error;
    /**
     * Both levels start at -160.0 dB and keep that value until something writes them.
     */
    public volatile double levelDb = -160.0;
    public volatile double noiseFloorDb = -160.0;

    public AudioRecord recorder;
    public AudioFocusRequest focusRequest;
    public boolean audioFocusHeld;
    /**
     * Starts at the primary rate and is replaced by the recorder's real rate in startCapture;
     * applyMuteRanges converts sample indexes to nanoseconds with it.
     */
    public int actualSampleRate = SAMPLE_RATE_PRIMARY;
    /**
     * stopCapture changes capturing inside this monitor and calls notifyAll, so any thread waiting
     * on it wakes and sees the new value after reacquiring.
     */
    public final Object lock = new Object();
    /**
     * Both stay null until startCapture starts them; stopCapture skips the join for a null thread.
     */
    public Thread captureThread;
    public Thread encoderThread;

    // Producer (capture thread) -> consumer (encoder thread).
    public final LinkedBlockingQueue<short[]> pcmQueue = new LinkedBlockingQueue<short[]>();

    public final short[] emptyChunk = new short[0];

    /** Muted spans on the System.nanoTime clock. */
    public final ArrayList<VoiceNoteMuteWindow> mutedRanges = new ArrayList<>();

    public VoiceNoteCapture(
            VoiceNoteRecorderPlugin listener, Context context, String outputPath, int maxSamples)
    {
        this.listener = listener;
        this.context = context;
        this.outputPath = outputPath;
        this.maxSamples = maxSamples;
        audioRouter = new AudioRouter(context);
        SystemClock.elapsedRealtime();
    }

    /**
     * Returns null rather than throwing on any failure, which lets startCapture fall back to the
     * second rate.
     */
    public static AudioRecord createRecorder(int sampleRate)
    {
        int minBuffer = AudioRecord.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize reports unsupported parameters as a non-positive value.
        if (minBuffer <= 0) {
            return null;
        }
        // The buffer is the larger of twice the minimum and one second of 16-bit mono audio: at
        // 48000 Hz that second is 48000 × 1 × 2 = 96000 bytes.
        int bufferSize = Math.max(minBuffer * 2, sampleRate * CHANNELS * 2);
        try {
            AudioRecord r = new AudioRecord(
                    MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // A recorder that failed to initialize is released before null is returned.
            if (r.getState() != AudioRecord.STATE_INITIALIZED) {
                r.release();
                return null;
            }
            return r;
        } catch (Exception e) {
            return null;
        }
    }

    /** Stops capture and deletes the output file. */
    public final void cancelAndDelete()
    {
        // cancelled is set before stopping, so it is already true while the worker threads are
        // joined.
        cancelled = true;
        stopCapture();
        // The delete result and any exception are ignored, so a missing output file is not an
        // error here.
        try {
            //noinspection ResultOfMethodCallIgnored
            new File(outputPath).delete();
        } catch (Exception ignored) {}
    }

    public final void stopCapture()
    {
        // capturing is cleared inside the lock together with notifyAll, so a thread waiting on
        // lock wakes and finds it false.
        running = false;
        synchronized (lock) {
            capturing = false;
            lock.notifyAll();
        }
        try {
            // Joins are capped at 3 s for capture and 5 s for the encoder; if a thread is still
            // running, teardown continues anyway.
            if (captureThread != null) {
                captureThread.join(3000);
            }
            if (encoderThread != null) {
                encoderThread.join(5000);
            }
        } catch (InterruptedException e) {
            // An interrupt during a join is rethrown unchanged through sneakyThrow, and the
            // routing and focus steps below are then skipped.
            throw sneakyThrow(e);
        }
        AudioManager routedManager = (AudioManager) audioRouter.audioManager;
        if (routedManager != null) {
            // The communication device is cleared only when this capture set it, and only on API
            // 31+, where that call exists.
            if (audioRouter.communicationDeviceSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    routedManager.clearCommunicationDevice();
                } catch (Exception ignored) {}
            }
            audioRouter.communicationDeviceSet = false;
            audioRouter.stopBluetoothSco(routedManager);
        }
        releaseAudioFocus();
    }

    /** Applies the muted spans to a chunk that ends now, with a 5 ms ramp on each side of a span. */
    public final void applyMuteRanges(short[] samples, int length)
    {
        List<VoiceNoteMuteWindow> ranges;
        // The spans are copied under the mutedRanges monitor, so other threads can change the list
        // while this chunk is processed.
        synchronized (mutedRanges) {
            if (mutedRanges.isEmpty()) {
                return;
            }
            ranges = new ArrayList<>(mutedRanges.size());
            for (VoiceNoteMuteWindow r : mutedRanges) {
                ranges.add(new VoiceNoteMuteWindow(r.fromNanos, r.untilNanos));
            }
        }
        long rampNanos = 5_000_000;
        // The chunk is taken to end now: its last sample is stamped chunkEnd and earlier samples
        // are spaced 1/sampleRate apart.
        long chunkEnd = System.nanoTime();
        int sampleRate = actualSampleRate;
        if (ranges.isEmpty() || length <= 0) {
            return;
        }
        if (length > samples.length) {
            length = samples.length;
        }
        // For 480 samples at 48000 Hz, chunkStart is chunkEnd minus 479 × 1000000000 / 48000 =
        // 9979166 ns.
        long chunkStart = chunkEnd - ((length - 1) * 1_000_000_000L / sampleRate);
        boolean overlaps = false;
        for (VoiceNoteMuteWindow r : ranges) {
            // The quick test widens each span by the ramp on both sides, so a chunk that only
            // touches a ramp still goes through the per-sample pass.
            if (chunkStart <= r.untilNanos + rampNanos && chunkEnd >= r.fromNanos - rampNanos) {
                overlaps = true;
                break;
            }
        }
        if (!overlaps) {
            return;
        }
        for (int i = 0; i < length; i++) {
            long timestamp = chunkStart + ((i * 1_000_000_000L) / sampleRate);
            double gain = 1.0;
            for (VoiceNoteMuteWindow r : ranges) {
                double rampGain = 1.0;
                // Inside a span the gain is 0; within 5 ms before it the gain falls linearly
                // toward 0, and within 5 ms after it rises back to 1. A sample 2.5 ms before
                // fromNanos gets 2500000 / 5000000 = 0.5.
                if (timestamp >= r.fromNanos && timestamp <= r.untilNanos) {
                    rampGain = 0.0;
                } else if (timestamp < r.fromNanos && r.fromNanos - timestamp < rampNanos) {
                    rampGain = (double) (r.fromNanos - timestamp) / rampNanos;
                } else if (timestamp > r.untilNanos && timestamp - r.untilNanos < rampNanos) {
                    rampGain = (double) (timestamp - r.untilNanos) / rampNanos;
                }
                // Taking the minimum over spans gives overlapping spans and ramps the deepest
                // single cut rather than multiplying them.
                if (rampGain < gain) {
                    gain = rampGain;
                }
            }
            if (gain < 1.0) {
                // The scaled value is cast back to short, which truncates toward zero.
                samples[i] = (short) (samples[i] * gain);
            }
        }
    }

    public final void startCapture()
    {
        // Resolve the target input before acquiring audio focus.
        AudioRouter router = audioRouter;
        AudioManager routedManager = (AudioManager) router.audioManager;
        AudioDeviceInfo target = null;
        // Every break out of resolve skips routing and goes straight to opening the recorder with
        // no target.
        resolve:
        if (routedManager != null) {
            ArrayList<AudioDeviceInfo> inputs = new ArrayList<>();
            try {
                AudioDeviceInfo[] devices = routedManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
                for (AudioDeviceInfo device : devices) {
                    if (device.isSource()) {
                        inputs.add(device);
                    }
                }
            } catch (Exception e) {
                break resolve;
            }
            // With only built-in microphones there is nothing to route.
            boolean hasExternalInput = false;
            for (AudioDeviceInfo device : inputs) {
                if (device.getType() != AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                    hasExternalInput = true;
                    break;
                }
            }
            if (!hasExternalInput) {
                break resolve;
            }

            // Communication devices are queried only on API 31+ and only when a Bluetooth SCO or
            // BLE headset input exists. Otherwise the list stays empty and no CommunicationKey
            // can match.
            Iterable<AudioDeviceInfo> communicationDevices = Collections.emptyList();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !inputs.isEmpty()) {
                for (AudioDeviceInfo device : inputs) {
                    if (device.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                            && device.getType() != AudioDeviceInfo.TYPE_BLE_HEADSET) {
                        continue;
                    }
                    try {
                        communicationDevices = routedManager.getAvailableCommunicationDevices();
                    } catch (Exception ignored) {}
                    break;
                }
            }
            // Candidates keep only each input's id and type, in enumeration order, so the first
            // matching candidate below wins.
            ArrayList<MediaInput> candidates = new ArrayList<>(inputs.size());
            for (AudioDeviceInfo device : inputs) {
                candidates.add(new MediaInput(device.getId(), device.getType()));
            }
            ArrayList<Integer> availableTypes = new ArrayList<>();
            for (AudioDeviceInfo device : communicationDevices) {
                availableTypes.add(Integer.valueOf(device.getType()));
            }
            int sdk = Build.VERSION.SDK_INT;
            boolean scoAvailable = false;
            try {
                scoAvailable = routedManager.isBluetoothScoAvailableOffCall();
            } catch (Exception ignored) {}
            int mode = routedManager.getMode();
            DefaultHelper none = DefaultHelper.INSTANCE;
            Object route;
            choose:
            {
                // Routing is tried only when the audio mode is neither in-call nor
                // in-communication; otherwise route stays none.
                if (mode != AudioManager.MODE_IN_CALL
                        && routedManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                    MediaInput bluetooth = null;
                    for (MediaInput candidate : candidates) {
                        if (candidate.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                                || candidate.type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                            bluetooth = candidate;
                            break;
                        }
                    }
                    if (bluetooth != null) {
                        int id = bluetooth.identifier;
                        int type = bluetooth.type;
                        // On API 31+ order is the preferred list followed by whichever of BLE
                        // headset and SCO differs from type; its first entry found among
                        // availableTypes becomes the CommunicationKey, and if none is found
                        // selection falls through to the wired search.
                        if (sdk >= Build.VERSION_CODES.S) {
                            List preferred = com.bumptech.glide.d_2.x(type);
                            ArrayList<Integer> others = new ArrayList<>();
                            for (Integer candidateType : Arrays.asList(
                                    AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_BLUETOOTH_SCO)) {
                                if (candidateType.intValue() != type) {
                                    others.add(candidateType);
                                }
                            }
                            ArrayList<Integer> order = new ArrayList<Integer>(preferred);
                            order.addAll(others);
                            Integer match = null;
                            for (Integer candidateType : order) {
                                if (availableTypes.contains(candidateType.intValue())) {
                                    match = candidateType;
                                    break;
                                }
                            }
                            if (match != null) {
                                route = new CommunicationKey(id, match);
                                break choose;
                            }
                        } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && scoAvailable) {
                            route = new LegacyScope(id);
                            break choose;
                        }
                    }
                    // Also reached when a Bluetooth input exists but gave no route; the first
                    // wired headset, USB headset or USB device input becomes the preferred device.
                    MediaInput wired = null;
                    for (MediaInput candidate : candidates) {
                        int type = candidate.type;
                        if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                                || type == AudioDeviceInfo.TYPE_USB_HEADSET
                                || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                            wired = candidate;
                            break;
                        }
                    }
                    if (wired != null) {
                        route = new PreferredScope(wired.identifier);
                    } else {
                        route = none;
                    }
                } else {
                    route = none;
                }
            }
            // Each route sets target only after its own setup succeeds; on failure target stays
            // null and recording uses the default input.
            if (!route.equals(none)) {
                if (route instanceof PreferredScope) {
                    int deviceId = ((PreferredScope) route).inputId;
                    AudioDeviceInfo wiredDevice = AudioRouter.findDevice(deviceId, inputs);
                    Integer wiredType = wiredDevice != null ? Integer.valueOf(wiredDevice.getType()) : null;
                    new StringBuilder("wired type ").append(wiredType);
                    target = AudioRouter.findDevice(deviceId, inputs);
                } else if (route instanceof CommunicationKey) {
                    CommunicationKey communication = (CommunicationKey) route;
                    AudioDeviceInfo device = null;
                    for (AudioDeviceInfo available : communicationDevices) {
                        if (available.getType() == communication.communicationType) {
                            device = available;
                            break;
                        }
                    }
                    boolean selected = false;
                    if (device != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        try {
                            selected = routedManager.setCommunicationDevice(device);
                        } catch (Exception ignored) {}
                    }
                    // communicationDeviceSet is raised only when setCommunicationDevice returned
                    // true, so stopCapture and the error path below clear only a device this code
                    // set.
                    if (selected) {
                        router.communicationDeviceSet = true;
                        io.flutter.view.g.k(communication.communicationType, "bluetooth type ");
                        target = AudioRouter.findDevice(communication.inputId, inputs);
                    }
                } else if (route instanceof LegacyScope) {
                    boolean connected;
                    if (routedManager.isBluetoothScoOn()) {
                        connected = true;
                    } else {
                        CountDownLatch latch = new CountDownLatch(1);
                        LatchReceiver receiver = new LatchReceiver(latch, 4);
                        try {
                            ReceiverCompat.register((Context) router.context, receiver,
                                    new IntentFilter("android.media.ACTION_SCO_AUDIO_STATE_UPDATED"), 4);
                            // The receiver and the started SCO are recorded on the router before
                            // waiting; the same stopBluetoothSco call follows a timeout, an
                            // exception, the error path below and stopCapture.
                            router.scoReceiver = receiver;
                            routedManager.startBluetoothSco();
                            router.scoStarted = true;
                            // connected is true only if the latch reached zero within 1500 ms.
                            connected = latch.await(1500L, TimeUnit.MILLISECONDS);
                            if (!connected) {
                                router.stopBluetoothSco(routedManager);
                            }
                        } catch (Exception e) {
                            router.stopBluetoothSco(routedManager);
                            connected = false;
                        }
                    }
                    if (connected) {
                        target = AudioRouter.findDevice(((LegacyScope) route).inputId, inputs);
                    }
                }
            }
        }
        try {
            // 48000 Hz is tried first and 44100 Hz only when that recorder cannot be created.
            AudioRecord r = createRecorder(SAMPLE_RATE_PRIMARY);
            if (r == null) {
                r = createRecorder(SAMPLE_RATE_FALLBACK);
                if (r == null) {
                    throw new IllegalStateException("Could not open the microphone.");
                }
            }
            recorder = r;
            if (target != null) {
                recorder.setPreferredDevice(target);
            }
            // The real rate is read back from the recorder, because applyMuteRanges times samples
            // with it.
            actualSampleRate = recorder.getSampleRate();
            recorder.startRecording();
            // A recorder that did not enter the recording state is released and reported with an
            // exception.
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                recorder.release();
                throw new IllegalStateException("The microphone is in use.");
            }
        } catch (Exception e) {
            // Any failure while opening or starting the recorder undoes the communication device
            // and SCO set up above before rethrowing, the same teardown stopCapture performs.
            AudioManager restoreManager = (AudioManager) router.audioManager;
            if (restoreManager != null) {
                if (router.communicationDeviceSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        restoreManager.clearCommunicationDevice();
                    } catch (Exception ignored) {}
                }
                router.communicationDeviceSet = false;
                router.stopBluetoothSco(restoreManager);
            }
            throw e;
        }

        // The capture worker runs at maximum priority; both threads are started before audio focus
        // is requested.
        Thread capture = new Thread(new AudioWorker(this, 0), "AcmeVoiceNoteCapture");
        capture.setPriority(Thread.MAX_PRIORITY);
        capture.start();
        captureThread = capture;

        Thread encoder = new Thread(new AudioWorker(this, 1), "AcmeVoiceNoteEncoder");
        encoder.start();
        encoderThread = encoder;
        requestAudioFocus();
    }

    /**
     * Asks for transient focus with speech content and a listener that ignores changes, keeping
     * the request so releaseAudioFocus can abandon the same one. Failures are ignored, so capture
     * goes on without focus.
     */
    private void requestAudioFocus()
    {
        Object manager = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = manager instanceof AudioManager ? (AudioManager) manager : null;
        if (audioManager == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest = new AudioFocusRequest.Builder(
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                    .setOnAudioFocusChangeListener(
                        new AudioManager.OnAudioFocusChangeListener()
                        {
                            @Override
                            public void onAudioFocusChange(int focusChange) {}
                        })
                    .build();
                audioManager.requestAudioFocus(focusRequest);
            } else {
                // Before API 26 focus is requested by stream with no listener, matching the null
                // passed when abandoning.
                audioManager.requestAudioFocus(
                    null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Abandons focus the same way it was requested and clears focusRequest, so a second call on
     * API 26 and later does nothing.
     */
    private void releaseAudioFocus()
    {
        Object manager = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = manager instanceof AudioManager ? (AudioManager) manager : null;
        if (audioManager == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest != null) {
                    audioManager.abandonAudioFocusRequest(focusRequest);
                }
            } else {
                audioManager.abandonAudioFocus(null);
            }
        } catch (Exception ignored) {}
        focusRequest = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the caught InterruptedException is thrown as is
        // without being declared.
        throw (T) thrown;
    }
}
