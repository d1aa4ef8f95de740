/*
 * Runs one voice-note recorder operation on the service's current recorder: stop, cancel, set the
 * capturing flag true, or set it false with a wake-up. Whatever the outcome, it posts a result
 * mapper to the callback through the service's main-thread poster.
 */
package app.transfer;

import ie.Callback;

public final class StagedTaskRunnable implements Runnable {
    public final int kind;

    public final VoiceNoteRecorderPlugin service;

    public final Callback callback;

    public StagedTaskRunnable(VoiceNoteRecorderPlugin voiceNoteRecorderPlugin, Callback callback, int i) {
        this.kind = i;
        this.service = voiceNoteRecorderPlugin;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                VoiceNoteRecorderPlugin service = this.service;
                Callback callback = this.callback;
                VoiceNoteCapture voiceNoteCapture = service.recorder;
                // The recorder is detached before stopping. A repeated stop therefore finds null
                // and reports ValueMapper(15), and a failed stop still leaves no recorder
                // attached.
                service.recorder = null;
                if (voiceNoteCapture == null) {
                    service.postToMainThread(callback, new ValueMapper(15));
                } else {
                    try {
                        long elapsedMs = (System.nanoTime() - voiceNoteCapture.listener.startOffsetNanos) / 1000000;
                        voiceNoteCapture.stopCapture();
                        Exception error = voiceNoteCapture.error;
                        // An error recorded during capture is rethrown here, so the callback
                        // receives an ErrorValueMapper instead of the output path.
                        if (error != null) {
                            throw error;
                        }
                        String outputPath = voiceNoteCapture.outputPath;
                        service.postToMainThread(callback, new TextValueMapper(outputPath, 2));
                    } catch (Exception e) {
                        service.postToMainThread(callback, new ErrorValueMapper(e, 0));
                    }
                }
                return;
            }
            case 1: {
                VoiceNoteRecorderPlugin service = this.service;
                Callback callback = this.callback;
                VoiceNoteCapture voiceNoteCapture = service.recorder;
                // The recorder is cleared, and ValueMapper(13) is posted even when no recorder
                // existed. This makes cancel idempotent.
                if (voiceNoteCapture != null) {
                    voiceNoteCapture.cancelAndDelete();
                }
                service.recorder = null;
                service.postToMainThread(callback, new ValueMapper(13));
                return;
            }
            case 2: {
                VoiceNoteRecorderPlugin service = this.service;
                Callback callback = this.callback;
                VoiceNoteCapture voiceNoteCapture = service.recorder;
                if (voiceNoteCapture != null) {
                    // Pausing only sets the flag. Resuming must notify under lock so that a
                    // waiting recording thread wakes up.
                    voiceNoteCapture.capturing = true;
                }
                // The result is posted whether or not a recorder exists.
                service.postToMainThread(callback, new ValueMapper(10));
                return;
            }
            // Any kind other than 0, 1 or 2 runs this branch.
            default: {
                VoiceNoteRecorderPlugin service = this.service;
                Callback callback = this.callback;
                VoiceNoteCapture voiceNoteCapture = service.recorder;
                if (voiceNoteCapture != null) {
                    // Wake the recording thread that waits while paused.
                    synchronized (voiceNoteCapture.lock) {
                        voiceNoteCapture.capturing = false;
                        voiceNoteCapture.lock.notifyAll();
                    }
                }
                // As in the other branches, the callback is always answered, even with no
                // recorder.
                service.postToMainThread(callback, new ValueMapper(14));
                return;
            }
        }
    }
}
