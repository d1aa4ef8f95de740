// Stand-in for CameraX Recorder's video-output surface request callback, written from its callers here.
package c1;

/** Carries the recorder g a surface request is configured for. */
public class j0_2 {
    public final l0_2 g;

    public j0_2(l0_2 recorder) {
        this.g = recorder;
    }
}
