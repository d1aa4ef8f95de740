// Stand-in for Media3's VideoFrameProcessingException; one class with media.FrameProcessingException.
package mediacore;

public class ProcessingException extends media.FrameProcessingException {
    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
