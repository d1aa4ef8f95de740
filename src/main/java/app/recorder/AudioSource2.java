/*
 * Opens a microphone recorder sized from the encoder's format, attaches the requested audio
 * effects to its session, and hands out a copy of each read. If the recorder fails to initialise,
 * the constructor releases it and throws.
 */
package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import app.audio.RecorderConfig;
import app.effects.AudioEffects;

import java.util.Arrays;

/** The microphone as 16-bit PCM at the encoder's rate and channel count, with the effects the config asks for. */
public final class AudioSource2 {
    public final AudioRecord record;
    public final AudioEffects effects;
    public final byte[] buffer;

    @SuppressWarnings("MissingPermission")
    public AudioSource2(RecorderConfig config, MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // Twice the larger of the platform minimum and 2048 bytes; a minimum of 3,528 gives 7,056,
        // and a minimum of 1,000 gives 4,096.
        int size = Math.max(AudioRecord.getMinBufferSize(rate, channel, AudioFormat.ENCODING_PCM_16BIT), 2048) * 2;
        this.record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channel, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("Unable to initialize AudioRecord");
        }
        this.effects = new AudioEffects(record.getAudioSessionId(), config.autoGain, config.echoCancel, config.noiseSuppress);
        // The read buffer is half the recorder buffer, so one read never asks for more than half
        // of what the recorder holds.
        this.buffer = new byte[size / 2];
    }

    /** The PCM read now; empty when nothing was read. */
    public byte[] read() {
        int n = record.read(buffer, 0, buffer.length);
        // Copies only the n bytes read, because the shared buffer is overwritten on the next call.
        // Zero and negative error codes both give an empty array.
        return n > 0 ? Arrays.copyOf(buffer, n) : new byte[0];
    }
}
