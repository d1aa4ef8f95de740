// Stand-in for camera-camera2-pipe's Threads, written from its callers here.
package app.camera.util;

/** h: the coroutine context of the camera threads. */
public class u_2 {
    public cf.h_2 h;
}
