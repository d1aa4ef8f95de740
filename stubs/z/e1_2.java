// Stand-in for camera-pipe's camera device manager requests (the sealed base of its messages).
package z;

/** A request to the camera device manager. */
public abstract class e1_2 {
}
