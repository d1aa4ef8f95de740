/*
 * Runs one start request. If the plugin already has a recorder, the request is refused with an
 * error. Otherwise the task builds a VoiceNoteCapture capped at MAX_SAMPLES, starts it, stores it
 * as the plugin's recorder and replies with success. Every reply is posted to the plugin's main
 * handler, so the Flutter result is always answered on the main thread, whatever thread runs the
 * task.
 */
package app.camera2;

import app.transfer.VoiceNoteCapture;
import app.transfer.VoiceNoteRecorderPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Starts a voice note on the recorder thread: refuses a second recording, else opens the capture
 * and answers with null once it runs (or with the voice_note error when it cannot start).
 */
public final class StartRecordingTask implements Runnable {
    /** The longest voice note: 15 minutes at 48 kHz. */
    public static final int MAX_SAMPLES = 15 * 60 * 48000;
    public final VoiceNoteRecorderPlugin plugin;
    public final String path;
    public final int bitRate;
    public final long requestedAtElapsedMs;
    public final Long requestDelayMs;
    public final MethodChannel.Result callback;

    public StartRecordingTask(VoiceNoteRecorderPlugin plugin, String path, int bitRate, long requestedAtElapsedMs,
            Long requestDelayMs, MethodChannel.Result callback) {
        this.plugin = plugin;
        this.path = path;
        this.bitRate = bitRate;
        this.requestedAtElapsedMs = requestedAtElapsedMs;
        this.requestDelayMs = requestDelayMs;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An existing recorder means a recording is already running; the request is refused and
        // that recorder is left untouched.
        if (plugin.recorder != null) {
            plugin.mainHandler.post(() -> callback.error("voice_note", "Already recording", null));
            return;
        }
        try {
            VoiceNoteCapture capture = new VoiceNoteCapture(plugin, plugin.context, path, MAX_SAMPLES);
            capture.startCapture();
            // recorder is set only after startCapture returns, so a capture that throws while
            // starting is never stored and a later request can try again.
            plugin.recorder = capture;
            plugin.mainHandler.post(() -> callback.success(null));
        } catch (Exception e) {
            // A null exception message is replaced with fixed text, so the caller always receives
            // a message; the result is held in a final local so the posted lambda can capture it.
            String message = e.getMessage() == null ? "Could not start recording" : e.getMessage();
            plugin.mainHandler.post(() -> callback.error("voice_note", message, null));
        }
    }
}
