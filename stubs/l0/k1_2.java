// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener, written from its callers here.
package l0;

/** Told when a reader has an image ready. */
public interface k1_2 {
    void h(l1_2 reader);
}
