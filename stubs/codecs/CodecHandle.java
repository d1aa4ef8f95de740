// Stand-in for Media3's sampling shader program of one input, written from its callers here.
package codecs;

public interface CodecHandle {
    void release() throws mediacore.ProcessingException;
}
