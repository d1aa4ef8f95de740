// Stand-in for camera-camera2-pipe's device closer, written from its callers here; callers only pass it on.
package z;

public class x0_2 {
}
