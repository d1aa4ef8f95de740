// Stand-in for Media3's VideoFrameProcessingException under its short package, written from its callers here.
package m3;

public class FrameProcessingException extends media.FrameProcessingException {
    /** The time of the frame that failed, or -9223372036854775807L (unset). */
    public final long presentationTimeUs;

    public FrameProcessingException(Throwable cause) {
        this(cause, -9223372036854775807L);
    }

    public FrameProcessingException(Throwable cause, long presentationTimeUs) {
        super(cause);
        this.presentationTimeUs = presentationTimeUs;
    }

    /** The exception itself when it already is one, else a wrapper of it. */
    public static FrameProcessingException from(long presentationTimeUs, Exception exception) {
        if (exception instanceof FrameProcessingException) {
            return (FrameProcessingException) exception;
        }
        return new FrameProcessingException(exception, presentationTimeUs);
    }
}
