// Stand-in for CameraX's VideoOutput (the Recorder a video capture use case feeds), written from its callers here.
package c1;

/** Where a video capture use case sends its frames. */
public interface z0_2 {
}
