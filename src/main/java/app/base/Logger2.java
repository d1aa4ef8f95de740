/*
 * Two separate helpers: a debug line whose tag is also its message, and an encoder factory for
 * voice recordings.
 */
package app.base;

import android.media.MediaFormat;
import android.util.Log;

import app.audio.RecorderConfig;
import app.encoder.Encoder;
import app.recorder.AudioRecorder;
import app.util.Pair2;

import java.io.IOException;

/** Debug log lines under a tag, and the voice recorder's encoder factory. */
public class Logger2 {
    /**
     * The tag doubles as the message, so log("Rec") writes "Rec" under tag "Rec".
     */
    public static void log(String tag) {
        Log.d(tag, tag);
    }

    /** An AAC encoder writing to the config's output path, with the format it encodes to. */
    public static Pair2 createEncoder(RecorderConfig config, AudioRecorder recorder) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, config.numChannels);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
        // The same MediaFormat object goes to the encoder and back to the caller.
        return new Pair2(new Encoder(config.outputPath, format), format);
    }
}
