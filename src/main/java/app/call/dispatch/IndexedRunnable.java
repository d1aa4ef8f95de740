/*
 * A warm-up runnable that fills VoiceNoteRecorderPlugin's static encoder cache at a 48 kHz sample
 * rate.
 */
package app.call.dispatch;

import app.transfer.VoiceNoteRecorderPlugin;

/** Kind 12 prewarms voice notes: finds the AAC encoder once, so the first recording starts fast. */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The null check means later runs do no work. The encoder name and its rate are written
        // together here, so the cached name goes with the stored rate.
        if (VoiceNoteRecorderPlugin.cachedEncoderName == null) {
            VoiceNoteRecorderPlugin.cachedEncoderName = VoiceNoteRecorderPlugin.findAacEncoder(48000);
            VoiceNoteRecorderPlugin.cachedSampleRate = 48000;
        }
    }
}
