// Stand-in for camera-pipe's camera state listener, written from its callers here.
package z;

/** Told each new state of a camera. */
public interface z_2 {
    void a(String cameraId, Object state);
}
