package app.call2;

/** What a signal journal writer has already done for a call: listener, speaker, mute, video, hold, retries. */
public class ProgressChecklist {
    public RtcWorkHandle listener;
    public boolean speakerOn;
    public boolean muted;
    public boolean videoOn;
    public boolean held;
    public int retryCount;
}
