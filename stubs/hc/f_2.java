// Stand-in for camera-camera2-pipe's pending outputs map, written from its callers here; callers only pass it on.
package hc;

public class f_2 {
}
