// Stand-in for camera-camera2-pipe's audio restrictions, written from its callers here; callers only pass it on.
package b0;

public class q_2 {
}
