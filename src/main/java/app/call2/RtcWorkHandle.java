/*
 * Owns key bytes alongside a releaser task. close runs once, guarded by closed: the first call
 * zero-fills keyBytes and then calls releaser, and later calls do nothing. toString returns a
 * fixed label, so printing the handle shows no key bytes.
 */
package app.call2;

import java.util.Arrays;

import app.call.ActionRunner;
import app.camera.util.SwitchTask;
import app.transfer.UploadDispatcher;

public final class RtcWorkHandle implements AutoCloseable {
    public final byte[] keyBytes;
    public final ActionRunner rtcKeys;
    public final SwitchTask releaser;
    public final UploadDispatcher logger;
    public boolean closed;

    public RtcWorkHandle(byte[] keyBytes, ActionRunner rtcKeys, SwitchTask releaser, UploadDispatcher logger) {
        this.keyBytes = keyBytes;
        this.rtcKeys = rtcKeys;
        this.releaser = releaser;
        this.logger = logger;
    }

    @Override
    public final void close() {
        if (closed) return;
        closed = true;
        // Zeroing comes before releaser, so the bytes are wiped even if call throws.
        Arrays.fill(keyBytes, (byte) 0);
        releaser.call();
    }

    @Override
    public final String toString() {
        return "CallV2RtcWork(redacted)";
    }
}
