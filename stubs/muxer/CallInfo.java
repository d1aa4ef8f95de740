// Stand-in for CameraX's holder of a Media3 muxer (its started and closed marks), written from its callers here.
package muxer;

public class CallInfo {
    public final EncoderCodec writer;
    public boolean started;
    public boolean closed;

    public CallInfo(EncoderCodec writer) {
        this.writer = writer;
    }
}
