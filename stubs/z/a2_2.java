// Stand-in for camera-camera2-pipe's camera error listener, written from its callers here; callers only pass it on.
package z;

public class a2_2 {
}
