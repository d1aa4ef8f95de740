// Stand-in for camera-pipe's camera-open callback, written from its callers here.
package z;

/** Told the opened camera, or (camera null) why opening failed. */
public interface h_2 {
    void b(Object camera, Object failure);
}
