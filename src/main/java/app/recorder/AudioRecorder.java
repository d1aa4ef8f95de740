/*
 * Holds the state shared between a controlling thread and the recording loop that RunnableTask
 * runs as kind 0. The recording and paused flags, the pause semaphore and recordThread steer that
 * loop. start resumes it, stop ends it, and the loop calls stopAndRelease from its finally block
 * to tear down the microphone, its effects and the encoder.
 */
package app.recorder;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import app.effects.AudioEffects;

import java.io.File;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import app.encoder.Encoder;

import app.audio.RecorderConfig;
import app.audio.RecorderState;

public final class AudioRecorder {
    /**
     * Fair semaphore with no initial permits. The paused loop blocks in acquire, and start or stop
     * each release one permit to wake it.
     */
    public final Semaphore pauseSignal;
    public volatile AudioSource2 source;
    public final RecorderConfig config;
    public final RecorderCallback callback;
    public final AtomicBoolean recording;
    public final AtomicBoolean paused;
    /**
     * Read only in stopAndRelease. When set, the partly written output file is deleted after
     * teardown.
     */
    public volatile boolean cancelled;
    public Thread recordThread;
    
    public AudioRecorder(RecorderConfig config, RecorderCallback callback) {
        this.config = config;
        this.callback = callback;
        this.recording = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        this.pauseSignal = new Semaphore(0, true);
    }
    
    /**
     * Both conditions must hold, so once stopAndRelease clears recordThread this returns false
     * even if the recording flag is still true.
     */
    public final boolean isRecording() {
        return this.recordThread != null && this.recording.get();
    }
    
    /**
     * getAndSet releases a permit only when the recorder really was paused. A spare permit would
     * make the next pause's acquire return at once instead of blocking.
     */
    public final void start() {
        this.recording.set(true);
        if (this.paused.getAndSet(false)) {
            this.pauseSignal.release();
        }
        this.callback.owner.setState(RecorderState.RECORD);
    }
    
    /**
     * Each teardown stage has its own try, so a failure is reported through onError without
     * skipping the later stages. The finally block always clears recordThread and calls onStopped.
     */
    public final void stopAndRelease(AudioSource2 audioSource2, Encoder encoder) {
        try {
            try {
                if (audioSource2 != null) {
                    AudioRecord record = audioSource2.record;
                    // 3 is AudioRecord.RECORDSTATE_RECORDING, and stop is only called in that
                    // state.
                    if (record.getRecordingState() == 3) {
                        record.stop();
                    }
                }
                
                if (audioSource2 != null) {
                    AudioRecord record = audioSource2.record;
                    if (record.getRecordingState() == 3) {
                        record.stop();
                    }
                    
                    // The gain, echo and noise effects are released before the AudioRecord they
                    // are attached to.
                    AudioEffects effects = audioSource2.effects;
                    AudioEffect agc = (AutomaticGainControl) effects.agc;
                    if (agc != null) {
                        agc.release();
                    }
                    
                    AudioEffect aec = (AcousticEchoCanceler) effects.aec;
                    if (aec != null) {
                        aec.release();
                    }
                    
                    AudioEffect ns = (NoiseSuppressor) effects.ns;
                    if (ns != null) {
                        ns.release();
                    }
                    
                    record.release();
                }
            } catch (Exception e) {
                this.callback.onError(e);
            }
            
            try {
                if (encoder != null) {
                    encoder.release();
                }
            } catch (Exception e) {
                this.callback.onError(e);
            }
            
            // A SecurityException while checking or deleting the file is ignored so that onStopped
            // still runs.
            boolean wasCancelled = this.cancelled;
            if (wasCancelled) {
                String outputPath = this.config.outputPath;
                if (outputPath != null) {
                    try {
                        File file = new File(outputPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (SecurityException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            this.callback.onError(e);
        } finally {
            this.recordThread = null;
            this.callback.onStopped();
        }
    }
    
    /**
     * Does nothing unless recording. Clearing paused and releasing a permit wakes a loop blocked
     * in acquire, so it sees isRecording false and exits.
     */
    public final void stop() {
        if (this.isRecording()) {
            this.recording.set(false);
            this.paused.set(false);
            this.pauseSignal.release();
        }
    }
}
