// Stand-in for Media3's VideoFrameProcessor.Listener (and the video graph's listener), written from its callers here.
package media;

/** Told of a frame processor's output: its size, frames, frame rate, errors and end. */
public interface FrameListener {
    void onOutputSizeChanged(int width, int height);

    void onFrameAvailable(long timestamp, boolean flag);

    void onFrameRateChanged(float rate);

    void onProcessingError(FrameProcessingException error);

    /** The input has ended and every frame has been output. */
    void onStop();

    /** The owner is done with the processor; it releases what it holds. */
    void release();
}
