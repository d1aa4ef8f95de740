// Stand-in for camera-camera2-pipe's TimeSource, written from its callers here; callers only pass it on.
package y;

public class n1_2 {
}
