// Stand-in for CameraX camera-pipe's CameraQuirks, written from its callers here.
package detection;

import app.camera.util.SwitchTask;
import lazy.LazyHolder;
import metadata.CameraCharacteristicsWrapper;
import streams.StreamConfigCompat;

/** One camera's quirks, worked out once from its metadata and the device's build fields. */
public class QuirkDetector implements quirk.QuirkProvider {
    public final CameraCharacteristicsWrapper metadata;
    public final StreamConfigCompat streamConfig;
    private final LazyHolder quirks = new LazyHolder(new SwitchTask(this, 7));

    public QuirkDetector(CameraCharacteristicsWrapper metadata, StreamConfigCompat streamConfig) {
        this.metadata = metadata;
        this.streamConfig = streamConfig;
    }

    @Override
    public impl.Quirks getQuirks() {
        return (impl.Quirks) quirks.getValue();
    }
}
