// Stand-in for CameraX's encoder BufferProvider, written from its callers here.
package encoder;

import futures.Notifier;

public interface BufferProvider {
    /** Hands the next free input buffer to callback.onSuccess, or a failure to onFailure. */
    void acquireBuffer(Notifier callback);
}
