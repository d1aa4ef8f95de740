// Stand-in for camera-pipe's camera-open failure kinds, written from its callers here.
package z;

public enum z1_2 {
    /** The camera2 API threw. */
    CAMERA2_EXCEPTION
}
