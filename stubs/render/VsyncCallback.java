// Stand-in for Media3's VSyncSampler, written from its callers here.
package render;

import android.view.Choreographer;

/** Samples the display's vsync time on every frame. */
public final class VsyncCallback implements Choreographer.VsyncCallback {
    public final Choreographer choreographer;
    public volatile long sampledVsyncTimeNs = -9223372036854775807L;

    public VsyncCallback(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public void onVsync(Choreographer.FrameData data) {
        sampledVsyncTimeNs = data.getFrameTimeNanos();
        // Re-posts itself every frame, where Media3's sampler waits 500 ms between samples.
        choreographer.postVsyncCallback(this);
    }
}
