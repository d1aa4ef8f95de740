// Stand-in for camera-camera2-pipe's camera backend, written from its callers here; callers only pass it on.
package z;

public class t_2 {
}
