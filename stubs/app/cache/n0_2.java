// Stand-in for camera-camera2-pipe's camera properties, written from its callers here; callers only pass it on.
package app.cache;

public class n0_2 {
}
