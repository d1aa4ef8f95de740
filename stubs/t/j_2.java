// Stand-in for camera-camera2-pipe's encoder profiles provider, written from its callers here; callers only pass it on.
package t;

public class j_2 {
}
