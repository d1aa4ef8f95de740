/*
 * Three outcome values, DONE, RETRY and BLOCKED, with no extra state.
 */
package app.call2;

public enum VoiceNoteListener {
    DONE,
    RETRY,
    BLOCKED;

    VoiceNoteListener() {
    }
}
