// Stand-in for CameraX's ImageProxy with its image info, written from its callers here.
package image;

import info.ImageInfoHolder;

public interface ImageProxy extends imaging.ImageProxy {
    ImageInfoHolder getImageInfo();
}
