// Stand-in for CameraX camera-pipe's use case camera, written from its callers here.
package control;

public interface CameraSessionHolder {
}
