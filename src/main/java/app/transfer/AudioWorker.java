/*
 * Runs one of two workers around a shared VoiceNoteCapture. Mode 0 reads 16-bit mono PCM from its
 * AudioRecord, and any other mode encodes that PCM to AAC and writes it into an MPEG-4 file
 * through a MediaMuxer. The two modes meet at pcmQueue: capture puts arrays trimmed to the samples
 * actually read, and the encoder polls them, so the modes work as a pair on the same recorder.
 * Capture ends by releasing the AudioRecord and putting emptyChunk, which the encoder turns into
 * end of stream. Errors land in recorder.error, and an encoder failure clears recorder.running,
 * which also ends the capture loop.
 */
package app.transfer;

import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.SystemClock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Mode 0 captures PCM from the AudioRecord into pcmQueue. Any other mode encodes pcmQueue to AAC
 * and writes it through a MediaMuxer. The shared emptyChunk array, compared by identity, marks the
 * end of the queue.
 */
public final class AudioWorker implements Runnable {

    /**
     * Shared state for both modes: the AudioRecord, pcmQueue, emptyChunk, the running, capturing
     * and cancelled flags, and the error slot either worker may fill.
     */
    public final VoiceNoteCapture recorder;

    /**
     * 0 selects capture; every other value selects encoding.
     */
    public final int mode;

    public AudioWorker(VoiceNoteCapture capture, int mode) {
        this.mode = mode;
        this.recorder = capture;
    }

    @Override
    public final void run() {
        try {
            final int mode = this.mode;
            final VoiceNoteCapture recorder = this.recorder;
            switch (mode) {
                case 0: {
                    // One chunk is a fiftieth of a second of mono samples: 960 shorts at 48000 Hz,
                    // 320 at 16000 Hz.
                    final int chunkSize = recorder.actualSampleRate / 50;
                    try {
                        while (recorder.running) {
                            // While capturing is set the recorder is stopped and this thread
                            // parks; it restarts only if running is still true, so stopping during
                            // a pause goes straight to the drain.
                            if (recorder.capturing) {
                                recorder.recorder.stop();
                                synchronized (recorder.lock) {
                                    while (recorder.capturing && recorder.running) {
                                        // Waiting in 100 ms slices rechecks both flags even if
                                        // nobody notifies the lock.
                                        recorder.lock.wait(100L);
                                    }
                                }
                                if (recorder.running) {
                                    recorder.recorder.startRecording();
                                }
                                continue;
                            }
                            // A new array each pass, because the previous one may still sit in
                            // pcmQueue waiting for the encoder.
                            final short[] samples = new short[chunkSize];
                            final int read = recorder.recorder.read(samples, 0, chunkSize);
                            // Negative values are AudioRecord error codes; the throw reaches the
                            // catch, and the finally still sends the end marker.
                            if (read < 0) {
                                throw new IllegalStateException("AudioRecord read failed: " + read);
                            }
                            if (read == 0) {
                                continue;
                            }
                            // Runs once, on the first non-empty read; the flag stays set
                            // afterwards.
                            if (!recorder.audioFocusHeld) {
                                recorder.audioFocusHeld = true;
                                SystemClock.elapsedRealtime();
                                final AudioTimestamp audioTimestamp = new AudioTimestamp();
                                // Timebase 0 is the monotonic clock, and a return of 0 means the
                                // timestamp was filled in.
                                if (recorder.recorder.getTimestamp(audioTimestamp, 0) == 0) {
                                    // Offset of the first captured frame in milliseconds; not used further.
                                    final long startOffsetMs = (audioTimestamp.nanoTime
                                            - audioTimestamp.framePosition * 1000000000L / recorder.actualSampleRate
                                            - recorder.listener.startOffsetNanos) / 1000000;
                                }
                            }
                            // Muting happens before the peak scan and queuing, so the level meter
                            // and the encoded audio both see muted samples.
                            recorder.applyMuteRanges(samples, read);
                            final int count = read > chunkSize ? chunkSize : read;
                            int peak = 0;
                            for (int i = 0; i < count; ++i) {
                                // The absolute value is taken as an int, so -32768 becomes 32768
                                // without wrapping.
                                final int abs = Math.abs(samples[i]);
                                if (abs > peak) {
                                    peak = abs;
                                }
                            }
                            double levelDb;
                            // Silence maps to -160 dB, since log10 of zero is negative infinity.
                            if (peak == 0) {
                                levelDb = -160.0;
                            } else {
                                // Level relative to full scale: a peak of 16384 gives about -6.02
                                // dB, while 32768 gives a tiny positive value that is clamped to
                                // 0.
                                levelDb = 20 * Math.log10(peak / 32767.0);
                                if (levelDb > 0.0) {
                                    levelDb = 0.0;
                                }
                            }
                            recorder.levelDb = levelDb;
                            // noiseFloorDb only rises, so it ends up holding the loudest level
                            // seen.
                            if (levelDb > recorder.noiseFloorDb) {
                                recorder.noiseFloorDb = levelDb;
                            }
                            final LinkedBlockingQueue pcmQueue = recorder.pcmQueue;
                            short[] array = samples;
                            // Short reads are trimmed so the encoder can take chunk.length as the
                            // count of valid samples; a full read is queued without copying.
                            if (read != chunkSize) {
                                array = Arrays.copyOf(samples, read);
                            }
                            pcmQueue.put(array);
                        }
                        // Drain whatever is still buffered unless the recording was cancelled.
                        if (!recorder.cancelled) {
                            // State 3 is RECORDSTATE_RECORDING; if the loop ended during a pause
                            // the recorder is already stopped and nothing is drained.
                            if (recorder.recorder.getRecordingState() == 3) {
                                while (true) {
                                    final short[] array2 = new short[chunkSize];
                                    // Mode 1 is a non-blocking read, so the drain ends once the
                                    // buffered audio is used up instead of waiting for new audio.
                                    final int read2 = recorder.recorder.read(array2, 0, chunkSize, 1);
                                    if (read2 <= 0) {
                                        break;
                                    }
                                    recorder.applyMuteRanges(array2, read2);
                                    final LinkedBlockingQueue pcmQueue2 = recorder.pcmQueue;
                                    short[] copy = array2;
                                    if (read2 != chunkSize) {
                                        copy = Arrays.copyOf(array2, read2);
                                    }
                                    pcmQueue2.put(copy);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                        // Only the failure is recorded; running is left unchanged here.
                        recorder.error = ex;
                    } finally {
                        try {
                            final AudioRecord audioRecord = recorder.recorder;
                            // Only a recorder still recording is stopped, and stop failures are
                            // ignored so release and the end marker still happen.
                            if (audioRecord.getRecordingState() == 3) {
                                recorder.recorder.stop();
                            }
                        } catch (Exception ignored) {}
                        recorder.recorder.release();
                        // The marker goes in after every data chunk, so the encoder receives all
                        // captured audio before end of stream, even after a failure.
                        recorder.pcmQueue.put(recorder.emptyChunk);
                    }
                    break;
                }
                default: {
                    final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    boolean started = false;
                    MediaCodec mediaCodec = null;
                    long samplesQueued = 0L;
                    MediaMuxer muxer = null;
                    try {
                        final String encoderName = VoiceNoteRecorderPlugin.findAacEncoder(recorder.actualSampleRate);
                        if (encoderName == null) {
                            throw new IllegalStateException("No AAC encoder");
                        }
                        mediaCodec = MediaCodec.createByCodecName(encoderName);
                        // Mono AAC at the rate the recorder actually runs at, so timestamps
                        // derived from sample counts match the audio.
                        final MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", recorder.actualSampleRate, 1);
                        // Profile 2 is AAC LC; configure flag 1 below opens the codec as an
                        // encoder.
                        audioFormat.setInteger("aac-profile", 2);
                        audioFormat.setInteger("bitrate", recorder.maxSamples);
                        audioFormat.setInteger("max-input-size", 16384);
                        mediaCodec.configure(audioFormat, null, null, 1);
                        mediaCodec.start();
                        // Format 0 is MPEG-4; the muxer starts only once the codec reports its
                        // output format.
                        muxer = new MediaMuxer(recorder.outputPath, 0);
                        // pending and pendingOffset hold a chunk that is only partly copied or is
                        // still waiting for a free input buffer.
                        short[] pending = null;
                        int pendingOffset = 0;
                        boolean done = false;
                        boolean endQueued = false;
                        int track = -1;
                        while (!done) {
                            if (!endQueued) {
                                short[] chunk;
                                // A leftover chunk is finished before polling again; the 10 ms
                                // poll keeps output draining while no PCM arrives.
                                if (pending == null
                                        && (chunk = (short[]) recorder.pcmQueue.poll(10L, TimeUnit.MILLISECONDS)) != null) {
                                    pendingOffset = 0;
                                } else {
                                    chunk = pending;
                                }
                                int dequeueInputBuffer;
                                // If no input buffer frees up within 10 ms, the chunk stays
                                // pending and is retried on the next pass.
                                if (chunk != null && (dequeueInputBuffer = mediaCodec.dequeueInputBuffer(10000L)) >= 0) {
                                    final ByteBuffer inputBuffer = mediaCodec.getInputBuffer(dequeueInputBuffer);
                                    inputBuffer.clear();
                                    // The shared end marker signals end of stream to the encoder.
                                    if (chunk == recorder.emptyChunk) {
                                        // Flag 4 marks end of stream; its timestamp follows the
                                        // last queued sample.
                                        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, 0, 1000000L * samplesQueued / recorder.actualSampleRate, 4);
                                        endQueued = true;
                                        pending = null;
                                    } else {
                                        // Copies as much as fits: with room for 500 shorts and a
                                        // 960-sample chunk, 500 go now and the remaining 460 on
                                        // the next pass.
                                        final int min = Math.min(inputBuffer.remaining() / 2, chunk.length - pendingOffset);
                                        inputBuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(chunk, pendingOffset, min);
                                        // Microsecond timestamps come from samples sent so far: at
                                        // 48000 Hz, after 960 samples the next buffer is stamped
                                        // 20000.
                                        mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, min * 2, 1000000L * samplesQueued / recorder.actualSampleRate, 0);
                                        samplesQueued += min;
                                        pendingOffset += min;
                                        if (pendingOffset < chunk.length) {
                                            pending = chunk;
                                        } else {
                                            pending = null;
                                        }
                                    }
                                } else {
                                    pending = chunk;
                                }
                            }
                            while (true) {
                                // While input still flows, output is polled without waiting; after
                                // end of stream each try waits 10 ms for the final buffers.
                                final int dequeueOutputBuffer = mediaCodec.dequeueOutputBuffer(bufferInfo, endQueued ? 10000L : 0L);
                                // -1 means no output is ready yet, so control returns to feeding
                                // input.
                                if (dequeueOutputBuffer == -1) {
                                    break;
                                }
                                // -2 reports the output format; the track is added and the muxer
                                // started here, before any sample is written.
                                if (dequeueOutputBuffer == -2) {
                                    track = muxer.addTrack(mediaCodec.getOutputFormat());
                                    muxer.start();
                                    started = true;
                                    continue;
                                }
                                if (dequeueOutputBuffer >= 0) {
                                    final ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(dequeueOutputBuffer);
                                    // Codec-config buffers are not written as samples; the muxer
                                    // gets that data from the format given to addTrack.
                                    if ((bufferInfo.flags & 0x2) != 0x0) {
                                        bufferInfo.size = 0;
                                    }
                                    // Data arriving before the muxer has started is dropped.
                                    if (bufferInfo.size > 0 && started) {
                                        ((Buffer) outputBuffer).position(bufferInfo.offset);
                                        ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                                        muxer.writeSampleData(track, outputBuffer, bufferInfo);
                                    }
                                    mediaCodec.releaseOutputBuffer(dequeueOutputBuffer, false);
                                    // The end-of-stream flag queued on input comes back here and
                                    // ends both loops.
                                    if ((bufferInfo.flags & 0x4) != 0x0) {
                                        done = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                        // The first stored error is kept, so a capture failure is not overwritten.
                        if (recorder.error == null) {
                            recorder.error = ex;
                        }
                        // running is shared with the capture worker, so this also ends its read
                        // loop.
                        recorder.running = false;
                    } finally {
                        if (mediaCodec != null) {
                            try {
                                mediaCodec.stop();
                            } catch (Exception ignored) {}
                        }
                        if (mediaCodec != null) {
                            mediaCodec.release();
                        }
                        // Only a started muxer is stopped; a stop failure becomes the error when
                        // none was stored before.
                        if (started && muxer != null) {
                            try {
                                muxer.stop();
                            } catch (Exception ex) {
                                if (recorder.error == null) {
                                    recorder.error = ex;
                                }
                            }
                        }
                        if (muxer != null) {
                            muxer.release();
                        }
                        // Encoded duration in milliseconds; not used further.
                        final long durationMs = samplesQueued * 1000L / recorder.actualSampleRate;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable passes through unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
