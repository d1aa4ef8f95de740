// Stand-in for Media3's PlaybackException: an error with its Media3 error code.
package player;

public class PlaybackException extends Exception {
    public final int type;
    public final int errorCode;

    public PlaybackException(int type, Throwable cause, int errorCode) {
        super("Playback error " + errorCode, cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
