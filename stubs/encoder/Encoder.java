// Stand-in for CameraX's EncoderImpl as its buffer callbacks reach it, written from its callers here.
package encoder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** An encoder: its pending buffer requests and the last error it reported. */
public class Encoder {
    public final Set<Object> pendingBuffers = Collections.synchronizedSet(new HashSet<>());
    public int errorCode = -1;
    public String errorMessage;
    public Throwable error;
    public boolean released;

    /** Records the error: code 1 for codec failures, 0 for others. */
    public void notifyError(int code, String message, Throwable cause) {
        // Only records; CameraX's encoder also enters an error state and notifies its callback.
        this.errorCode = code;
        this.errorMessage = message;
        this.error = cause;
    }

    public void release() {
        released = true;
        pendingBuffers.clear();
    }
}
