// Stand-in for CameraX camera-pipe's AeFpsRangeLegacyQuirk, written from its callers here.
package androidx.camera.camera2.compat.quirk;

import app.camera.util.SwitchTask;
import lazy.LazyHolder;
import metadata.CameraCharacteristicsWrapper;

/** The quirk of legacy cameras that need a fixed 30 fps auto-exposure range. */
public class AeFpsRangeLegacyQuirk {
    /** The 30 fps range to use, picked once from the camera's ranges (null when it has none). */
    public final LazyHolder a;

    public AeFpsRangeLegacyQuirk(CameraCharacteristicsWrapper characteristics) {
        this.a = new LazyHolder(new SwitchTask(characteristics, this));
    }
}
