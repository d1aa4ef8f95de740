/*
 * Four constants, NONE, HOLD, KEEP and RELEASE, that carry no data.
 */
package app.transfer;

public enum AudioHoldMode {
    NONE,
    HOLD,
    KEEP,
    RELEASE;

    AudioHoldMode() {
    }
}
