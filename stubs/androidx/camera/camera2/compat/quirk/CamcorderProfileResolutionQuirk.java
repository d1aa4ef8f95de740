// Stand-in for CameraX camera-pipe's CamcorderProfileResolutionQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import app.camera.util.SwitchTask;
import lazy.LazyHolder;
import streams.StreamConfigCompat;

/** The quirk of legacy cameras whose camcorder profiles name sizes they cannot output. */
public class CamcorderProfileResolutionQuirk {
    public final StreamConfigCompat a;
    /** The private-format output sizes the camera supports, read once. */
    public final LazyHolder b;

    public CamcorderProfileResolutionQuirk(StreamConfigCompat streamConfig) {
        this.a = streamConfig;
        this.b = new LazyHolder(new SwitchTask(this, 6));
    }
}
