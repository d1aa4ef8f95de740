// Stand-in for camera-camera2-pipe's capture session factory, written from its callers here; callers only pass it on.
package z;

public class s1_2 {
}
