// Stand-in for Media3's MediaCodecAdapter.OnFrameRenderedListener, written from its callers here.
package video;

public interface FrameRenderedListener {
    void onFrameRendered(Object codec, long presentationTimeUs, long nanoTime);
}
