// Stand-in for CameraX's encoder buffer callback owner, written from its callers here.
package encoder;

public final class EncoderCallback {
    public final Encoder encoder;

    public EncoderCallback(Encoder encoder) {
        this.encoder = encoder;
    }
}
