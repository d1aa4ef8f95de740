// Stand-in for Media3's Muxer.MuxerException, written from its callers here.
package events;

public class ListenerException extends Exception {
    public ListenerException(String message, Throwable cause) {
        super(message, cause);
    }
}
