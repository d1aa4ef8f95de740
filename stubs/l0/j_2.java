// Stand-in for CameraX's EncoderProfilesProxy.VideoProfileProxy, written from its callers here.
package l0;

/** A validated video profile of the camera (none are validated here). */
public class j_2 {
}
