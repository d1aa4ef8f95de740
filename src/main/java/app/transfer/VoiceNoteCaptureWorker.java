package app.transfer;

// SKELETON
public class VoiceNoteCaptureWorker {
    public VoiceNoteCaptureWorker(Object... args) {
    }
}
