// Stand-in for Media3's texture manager of one input type (GL work, which does not run here), written from its callers here.
package codecs;

import mediacore.Extractor;

/** An input's texture manager; shutdown releases it, after which it takes no frames. */
public class BasicComponent {
    public final Extractor extractor;
    public final CameraSettingsStore store;
    public boolean shutDown;

    public BasicComponent(Extractor extractor, CameraSettingsStore store) {
        this.extractor = extractor;
        this.store = store;
    }

    public void shutdown() throws mediacore.ProcessingException {
        shutDown = true;
    }
}
