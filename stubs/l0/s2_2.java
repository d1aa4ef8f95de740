// Stand-in for CameraX's timebase, written from its callers here.
package l0;

/** The clock a frame's timestamps count from. */
public enum s2_2 {
    UPTIME,
    REALTIME
}
