// Stand-in for camera-camera2-pipe's camera device manager, written from its callers here; callers only pass it on.
package y;

public class d0_2 {
}
