// Stand-in for camera-camera2-pipe's camera metadata of a controller, written from its callers here; callers only pass it on.
package y;

public class n_2 {
}
