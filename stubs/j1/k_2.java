// Stand-in for CameraX's EncoderCallback, written from its callers here.
package j1;

/** Told about an encoder's lifecycle; {@link #e} receives its failures. */
public interface k_2 {
    void e(g error);

    /** Told that the encoder has stopped. */
    void c();
}
