// Stand-in for Media3's SimpleDecoder, written from its callers here.
package decoding;

import errors.CodedException;
import java.util.ArrayDeque;

/**
 * Decoder with fixed pools of input and output buffers, decoding queued inputs on its own thread.
 */
public abstract class CallController {
    public final Object lock = new Object();
    public final Thread decodeThread;
    public final ArrayDeque<InputBuffer> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<OutputBuffer> queuedOutputBuffers = new ArrayDeque<>();
    public final InputBuffer[] inputBuffers;
    public final OutputBuffer[] outputBuffers;
    public int inputBufferCount;
    public int outputBufferCount;
    public InputBuffer dequeuedInputBuffer;
    public CodedException exception;
    public boolean flushed;
    public boolean released;
    public int skippedOutputBufferCount;

    public CallController(InputBuffer[] inputBuffers, OutputBuffer[] outputBuffers) {
        this.inputBuffers = inputBuffers;
        this.inputBufferCount = inputBuffers.length;
        for (int i = 0; i < inputBufferCount; i++) {
            inputBuffers[i] = createInputBuffer();
        }
        this.outputBuffers = outputBuffers;
        this.outputBufferCount = outputBuffers.length;
        for (int i = 0; i < outputBufferCount; i++) {
            outputBuffers[i] = createOutputBuffer();
        }
        decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public void run() {
                try {
                    while (decode()) {
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop quietly here; Media3's SimpleDecoder throws
                    // IllegalStateException on its decode thread instead.
                    Thread.currentThread().interrupt();
                }
            }
        };
        decodeThread.start();
    }

    public abstract InputBuffer createInputBuffer();

    public abstract OutputBuffer createOutputBuffer();

    public abstract CodedException createUnexpectedDecodeException(Throwable cause);

    /** Decodes input into output; returns an exception instead of throwing it. */
    public abstract CodedException decode(InputBuffer input, OutputBuffer output, boolean reset);

    public void setPositionUs(long positionUs) {
    }

    /** A free input buffer, or null if none is free. */
    public InputBuffer dequeueInputBuffer() throws CodedException {
        synchronized (lock) {
            throwIfFailed();
            if (dequeuedInputBuffer != null) {
                throw new IllegalStateException();
            }
            dequeuedInputBuffer = inputBufferCount == 0 ? null : inputBuffers[--inputBufferCount];
            return dequeuedInputBuffer;
        }
    }

    public void queueInputBuffer(InputBuffer input) throws CodedException {
        synchronized (lock) {
            throwIfFailed();
            if (input != dequeuedInputBuffer) {
                throw new IllegalArgumentException();
            }
            queuedInputBuffers.addLast(input);
            dequeuedInputBuffer = null;
            lock.notify();
        }
    }

    /** The next decoded output, or null if none is ready. */
    public OutputBuffer dequeueOutputBuffer() throws CodedException {
        synchronized (lock) {
            throwIfFailed();
            return queuedOutputBuffers.pollFirst();
        }
    }

    /** Gives an output buffer back to the pool. */
    public void releaseOutputBuffer(OutputBuffer output) {
        synchronized (lock) {
            output.clear();
            outputBuffers[outputBufferCount++] = output;
            lock.notify();
        }
    }

    public void flush() {
        synchronized (lock) {
            flushed = true;
            skippedOutputBufferCount = 0;
            if (dequeuedInputBuffer != null) {
                releaseInput(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                releaseInput(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    public void release() {
        synchronized (lock) {
            released = true;
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void throwIfFailed() throws CodedException {
        if (exception != null) {
            throw exception;
        }
    }

    private void releaseInput(InputBuffer input) {
        input.clear();
        inputBuffers[inputBufferCount++] = input;
    }

    private boolean decode() throws InterruptedException {
        InputBuffer input;
        OutputBuffer output;
        boolean reset;
        synchronized (lock) {
            while (!released && (queuedInputBuffers.isEmpty() || outputBufferCount == 0)) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            input = queuedInputBuffers.removeFirst();
            output = outputBuffers[--outputBufferCount];
            reset = flushed;
            flushed = false;
        }
        // Media3's SimpleDecoder also copies input flags and marks early outputs to skip at this
        // point; in this stub only the decode method can set shouldBeSkipped.
        if (input.isEndOfStream()) {
            output.flags |= OutputBuffer.FLAG_END_OF_STREAM;
        } else {
            output.timeUs = input.timeUs;
            CodedException error;
            try {
                error = decode(input, output, reset);
            } catch (RuntimeException | OutOfMemoryError e) {
                error = createUnexpectedDecodeException(e);
            }
            if (error != null) {
                synchronized (lock) {
                    exception = error;
                }
                return false;
            }
        }
        synchronized (lock) {
            if (flushed) {
                output.release();
            } else if (output.shouldBeSkipped) {
                skippedOutputBufferCount++;
                output.release();
            } else {
                output.skippedOutputBufferCount = skippedOutputBufferCount;
                skippedOutputBufferCount = 0;
                queuedOutputBuffers.addLast(output);
            }
            releaseInput(input);
        }
        return true;
    }
}
