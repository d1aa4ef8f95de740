// Stand-in for Media3's external (surface) texture manager, written from its callers here.
package codecs;

import mediacore.Extractor;

public final class DualModeComponent extends BasicComponent {
    public final boolean primaryOption;
    public final boolean repeatLastFrame;

    public DualModeComponent(Extractor extractor, CameraSettingsStore store, boolean primaryOption, boolean repeatLastFrame) {
        super(extractor, store);
        this.primaryOption = primaryOption;
        this.repeatLastFrame = repeatLastFrame;
    }
}
