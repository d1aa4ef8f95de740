// Stand-in for CameraX camera-pipe's CameraStateAdapter, written from its callers here.
package cache;

/** Turns the camera graph's states into CameraX camera states. */
public class StateAdapter {
}
