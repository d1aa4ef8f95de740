/*
 * Holds ICE candidates, a credential and a secret byte array whose use is limited to a time
 * window. useCredentials measures the elapsed time on two clocks, each from its own offset. When
 * the window is still open, it copies the secret under the lock, passes the candidates, the
 * credential and the secret as a UTF-8 string to the given function, and zeroes the copy
 * afterwards. close zeroes and drops the stored secret, after which useCredentials throws
 * UNAVAILABLE.
 */
package app.call2;

import callbacks.TernaryFunction;
import callbacks.ValueSupplier;
import collections.CollectionUtils;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.text.Charsets;
import text.Patterns;

public final class IceConfiguration implements AutoCloseable {
    public static final Patterns TOKEN_PATTERN = new Patterns("[A-Za-z0-9_-]{22}");
    public final ArrayList candidates;
    public final String credential;
    public final double offsetA;
    public final double offsetB;
    public final double limit;
    public final ValueSupplier clockA;
    public final ValueSupplier clockB;
    public final VideoSendLimit sink;
    public final Object lock;
    public byte[] secret;

    public IceConfiguration(ArrayList candidates, String credential, byte[] secret, double offsetA, double offsetB, double limit, ValueSupplier clockA, ValueSupplier clockB, VideoSendLimit sink) {
        this.candidates = candidates;
        this.credential = credential;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.limit = limit;
        this.clockA = clockA;
        this.clockB = clockB;
        this.sink = sink;
        this.lock = new Object();
        this.secret = secret;
    }

    public final Object useCredentials(of.q_2 ternaryFunction) {
        byte[] copy;
        synchronized (this.lock) {
            double elapsedA = ((Number) this.clockA.invoke()).doubleValue() - this.offsetA;
            double elapsedB = ((Number) this.clockB.invoke()).doubleValue() - this.offsetB;
            // Both elapsed values must be finite (NaN and infinity fail the MAX_VALUE test),
            // non-negative, and at least 30 below limit. With limit 600, an elapsed time of 580
            // leaves 20 and throws, while 500 leaves 100 and passes.
            if (Math.abs(elapsedA) <= Double.MAX_VALUE && Math.abs(elapsedB) <= Double.MAX_VALUE && elapsedA >= 0.0d && elapsedB >= 0.0d && !(this.limit - Math.max(elapsedA, elapsedB) < 30.0d)) {
                byte[] stored = this.secret;
                if (stored != null) {
                    // The copy is taken under the lock, so a concurrent close cannot zero the
                    // bytes while the function is using them.
                    copy = Arrays.copyOf(stored, stored.length);
                } else {
                    throw sneakyThrow(new CallDirectoryException(FailureReason.UNAVAILABLE));
                }
            } else {
                throw sneakyThrow(new CallDirectoryException(FailureReason.UNAVAILABLE));
            }
        }
        try {
            return ternaryFunction.invoke(CollectionUtils.toList(this.candidates), this.credential, new String(copy, Charsets.UTF_8));
        } finally {
            // The copy is zeroed whether the function returns or throws.
            Arrays.fill(copy, 0, copy.length, (byte) 0);
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        synchronized (this.lock) {
            // Zeroing before dropping the reference wipes the stored bytes; a repeated close finds
            // null and only re-clears the field.
            byte[] stored = this.secret;
            if (stored != null) {
                Arrays.fill(stored, 0, stored.length, (byte) 0);
            }
            this.secret = null;
        }
    }

    @Override
    public final String toString() {
        return "CallV2IceConfiguration(<redacted>)";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
