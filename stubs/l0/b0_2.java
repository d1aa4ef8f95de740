// Stand-in for camera-camera2-pipe's camera info adapter, written from its callers here; callers only pass it on.
package l0;

public class b0_2 {
}
