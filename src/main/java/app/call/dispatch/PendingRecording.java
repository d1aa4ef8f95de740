/*
 * A mutable holder linking a recording's frame request, output session and controller. closed
 * starts false.
 */
package app.call.dispatch;

/** A recording being set up: its request, output session and recorder; closed once it ended. */
public class PendingRecording {
    public boolean closed;
    public imaging.FrameRequest request;
    public output.OutputSession session;
    public RecordController controller;
}
