// Stand-in for CameraX's pending capture tag, written from its callers here.
package bundle;

import java.util.List;

public class CaptureTag {
    public final String tagKey;
    public final List tagValues;

    public CaptureTag(String tagKey, List tagValues) {
        this.tagKey = tagKey;
        this.tagValues = tagValues;
    }
}
