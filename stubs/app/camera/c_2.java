// Stand-in for camera-camera2-pipe's graph session, written from its callers here; callers only pass it on.
package app.camera;

public class c_2 {
}
