// Stand-in for CameraX's video output capabilities of one camera, written from its callers here.
package config;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class OutputConfig {
    public final Set qualities;
    public final StreamConfigurationMap streams;

    public OutputConfig(Set qualities, StreamConfigurationMap streams) {
        this.qualities = qualities;
        this.streams = streams;
    }

    public Set getQualities() {
        return qualities;
    }

    /** The output sizes the camera offers for the image format; none when it has no stream map. */
    public List<Size> getSupportedSizes(int format) {
        Size[] sizes = streams == null ? null : streams.getOutputSizes(format);
        return sizes == null ? Collections.emptyList() : Arrays.asList(sizes);
    }
}
