// Stand-in for Media3's encoder input, written from its callers here.
package media;

public interface EncoderSink {
    /** Tells the encoder no more input comes. */
    void endOfStream();
}
