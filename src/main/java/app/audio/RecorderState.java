/*
 * value equals the ordinal, 0 to 2, so PAUSE sends 0 and STOP sends 2.
 */
package app.audio;

/** A voice recorder's state; value is what its state stream sends. */
public enum RecorderState {
    PAUSE(0),
    RECORD(1),
    STOP(2);

    public final int value;

    RecorderState(int value) {
        this.value = value;
    }
}
