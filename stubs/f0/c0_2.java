// Stand-in for CameraX's camera coordinator (shared by the camera-pipe components), written from its callers here.
package f0;

/** Coordinates which cameras are in use together; passed through the camera components. */
public class c0_2 {
}
