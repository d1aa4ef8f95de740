// Stand-in for CameraX's AudioStream.AudioStreamException, written from its callers here.
package audiosource;

public class AudioStreamException extends Exception {
    public AudioStreamException(String message) {
        super(message);
    }
}
