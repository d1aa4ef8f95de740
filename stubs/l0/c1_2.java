// Stand-in for camera-camera2-pipe's compat surfaces, written from its callers here; callers only pass it on.
package l0;

public class c1_2 {
}
