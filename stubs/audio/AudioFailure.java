// Stand-in for CameraX's audio source failure, written from its callers here.
package audio;

public class AudioFailure extends Exception {
    public AudioFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
