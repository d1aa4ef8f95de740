// Stand-in for CameraX's ImageReaderProxy, written from its callers here.
package l0;

/** A source of camera images. */
public interface l1_2 {

    /** The newest image, dropping older ones; null when none is ready. */
    f0.h1_2 acquireLatestImage();
}
