// Stand-in for CameraX's StreamSpec, written from its callers here.
package camera;

import android.util.Size;
import specs.SpecBuilder;

public class StreamSettings {
    public final Size resolution;

    public StreamSettings(Size resolution) {
        this.resolution = resolution;
    }

    public SpecBuilder toBuilder() {
        SpecBuilder builder = new SpecBuilder();
        builder.resolution = resolution;
        return builder;
    }
}
