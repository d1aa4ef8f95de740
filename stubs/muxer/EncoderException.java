// Stand-in for Media3's Muxer.MuxerException, written from its callers here.
package muxer;

public class EncoderException extends RuntimeException {
    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
