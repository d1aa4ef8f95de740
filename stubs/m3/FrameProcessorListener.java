// Stand-in for Media3's VideoFrameProcessor.Listener as the effect pipeline calls it, written from its callers here.
package m3;

public interface FrameProcessorListener {
    void onOutputSizeChanged(int width, int height);

    void onError(FrameProcessingException error);
}
