/*
 * Mutable per-call flags, a retry counter and a work handle, with no logic.
 */
package app.call2;

public class CallFlags {

    public RtcWorkHandle listener;
    public boolean held;
    public boolean muted;
    public boolean speakerOn;
    public boolean videoOn;
    public int retryCount;
}
