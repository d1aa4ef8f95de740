// Stand-in for Media3's VideoFrameProcessingException, written from its callers here.
package media;

public class FrameProcessingException extends Exception {
    public FrameProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameProcessingException(Throwable cause) {
        super(cause);
    }
}
