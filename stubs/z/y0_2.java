// Stand-in for camera-camera2-pipe's camera opener, written from its callers here; callers only pass it on.
package z;

public class y0_2 {
}
