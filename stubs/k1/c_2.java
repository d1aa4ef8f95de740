// Stand-in for CameraX's MediaMuxer wrapper state, written from its callers here.
package k1;

public enum c_2 {
    CONFIGURED, STARTED, STOPPED, RELEASED
}
