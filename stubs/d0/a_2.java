// Stand-in for camera-camera2-pipe's frame manager, written from its callers here.
package d0;

public class a_2 {
    /** What the frame manager gives its graph. */
    public Object d;
}
