// Stand-in for Media3's VideoFrameProcessingException.
package media;

public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
