// Stand-in for CameraX's audio stream callback, written from its callers here.
package c1;

/** Hears when the system silences or unsilences the recording. */
public interface e0_2 {
    void onSilenceStateChanged(boolean silenced);
}
