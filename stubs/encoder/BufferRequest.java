// Stand-in for CameraX's pending input buffer acquisition, written from its callers here.
package encoder;

/** A request for an input buffer that an encoder keeps until it is answered. */
public final class BufferRequest {
}
