/*
 * Wraps a MediaCodec encoder and an MP4 MediaMuxer. start begins encoding, each encode call queues
 * PCM and writes whatever output is ready, and release sends end of stream, drains everything and
 * frees both. Calls must go start, then encode any number of times, then release exactly once.
 * Presentation times come from the running count of input bytes, not from a clock.
 */
package app.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Encodes 16-bit PCM with the format's codec and writes it to an MP4 file. */
public class Encoder {
    public final MediaCodec codec;
    public final MediaMuxer muxer;
    public final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public final int bytesPerSecond;
    public long bytesIn;
    public int track = -1;

    public Encoder(String path, MediaFormat format) throws IOException {
        this.codec = MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Two bytes per sample, as for 16-bit PCM. Example: 44100 Hz stereo gives 44100 * 2 * 2 =
        // 176400 bytes per second.
        this.bytesPerSecond = format.getInteger(MediaFormat.KEY_SAMPLE_RATE) * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2;
    }

    public void start() {
        codec.start();
    }

    public void encode(byte[] pcm) {
        feed(pcm, 0);
        drain(false);
    }

    /** Ends the stream, writes what is left and frees the codec and file. */
    public void release() {
        try {
            // An empty buffer flagged end of stream lets the codec finish, and draining until that
            // flag comes back gets all output to the muxer.
            feed(new byte[0], MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(true);
            codec.stop();
            // The muxer starts only when the codec reports its output format, so stop is called
            // only if that happened; stopping an unstarted MediaMuxer throws.
            if (track >= 0) {
                muxer.stop();
            }
        } finally {
            // Both are released even if finishing or stopping throws.
            codec.release();
            muxer.release();
        }
    }

    private void feed(byte[] pcm, int flags) {
        int offset = 0;
        boolean queued = false;
        // One input buffer may hold less than the chunk, so the loop spreads the chunk over
        // several buffers. queued makes an empty chunk still take one buffer, so the end-of-stream
        // flag is sent.
        do {
            int index = codec.dequeueInputBuffer(10_000);
            // If no input buffer frees up within 10 ms, continue jumps to the loop test and tries
            // again.
            if (index < 0) {
                continue;
            }
            ByteBuffer in = codec.getInputBuffer(index);
            int n = Math.min(in.remaining(), pcm.length - offset);
            in.put(pcm, offset, n);
            // The time is taken before bytesIn grows, so it marks the start of this piece.
            // Example: at 176400 bytes per second, after 88200 bytes the next buffer is stamped
            // 500000 µs.
            long timeUs = bytesIn * 1_000_000L / bytesPerSecond;
            offset += n;
            bytesIn += n;
            // Only the buffer holding the last bytes of the chunk carries flags, so end of stream
            // rides on the final piece.
            codec.queueInputBuffer(index, 0, n, timeUs, offset == pcm.length ? flags : 0);
            queued = true;
        } while (offset < pcm.length || !queued);
    }

    private void drain(boolean untilEnd) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, 10_000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format change comes before any encoded data, and this is the point where the
                // track is added and the muxer started.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                // Codec config and empty buffers are skipped, and nothing is written before the
                // track exists.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, codec.getOutputBuffer(index), info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !untilEnd) {
                return;
            }
        }
    }
}
