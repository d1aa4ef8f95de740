// Stand-in for CameraX's ImageInfo, written from its callers here.
package info;

import meta.ImmutableImageInfo;

public class ImageInfoHolder {
    public final ImmutableImageInfo info;

    public ImageInfoHolder(ImmutableImageInfo info) {
        this.info = info;
    }

    public long getTimestamp() {
        return info.timestamp;
    }
}
