// Stand-in for Media3's bitmap texture manager, written from its callers here.
package codecs;

import mediacore.Extractor;

public final class FlagComponent extends BasicComponent {
    public final boolean option;

    public FlagComponent(Extractor extractor, CameraSettingsStore store, boolean option) {
        super(extractor, store);
        this.option = option;
    }
}
