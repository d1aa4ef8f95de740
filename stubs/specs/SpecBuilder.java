// Stand-in for CameraX's StreamSpec.Builder, written from its callers here.
package specs;

import android.util.Size;
import camera.StreamSettings;

public class SpecBuilder {
    public Size resolution;

    public StreamSettings build() {
        return new StreamSettings(resolution);
    }
}
