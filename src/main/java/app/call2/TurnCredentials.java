package app.call2;

import callbacks.TernaryFunction;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * TURN server credentials with their lifetime, measured from the wall and elapsed clocks at
 * receipt, and the video send limits that came with them. The secret is wiped on close.
 */
public final class TurnCredentials implements AutoCloseable {
    /** A user id as the server issues it: 22 base64url characters. */
    public static final wf.f_2 usernameRegex = new wf.f_2("[A-Za-z0-9_-]{22}");
    public final ArrayList urls;
    public final String username;
    public final double issuedAtSeconds;
    public final double issuedElapsedSeconds;
    public final double lifetimeSeconds;
    public final of.a_2 wallClock;
    public final of.a_2 elapsedClock;
    public final VideoSendLimit videoLimits;
    public final Object lock = new Object();
    public byte[] secret;

    public TurnCredentials(ArrayList urls, String username, byte[] secret, double issuedAtSeconds,
            double issuedElapsedSeconds, double lifetimeSeconds, of.a_2 wallClock, of.a_2 elapsedClock,
            VideoSendLimit videoLimits) {
        this.urls = urls;
        this.username = username;
        this.secret = secret;
        this.issuedAtSeconds = issuedAtSeconds;
        this.issuedElapsedSeconds = issuedElapsedSeconds;
        this.lifetimeSeconds = lifetimeSeconds;
        this.wallClock = wallClock;
        this.elapsedClock = elapsedClock;
        this.videoLimits = videoLimits;
    }

    /** Seconds left before expiry by the later of the two clocks; NaN or negative clocks give 0. */
    public final double remainingSeconds() {
        double wall = ((Number) wallClock.a()).doubleValue() - issuedAtSeconds;
        double elapsed = ((Number) elapsedClock.a()).doubleValue() - issuedElapsedSeconds;
        if (!(wall >= 0.0 && elapsed >= 0.0) || Double.isInfinite(wall) || Double.isInfinite(elapsed)) {
            return 0.0;
        }
        return Math.max(0.0, lifetimeSeconds - Math.max(wall, elapsed));
    }

    /** Hands the URLs, user name and a copy of the secret to the check; the copy is wiped after. */
    public final Object verify(TernaryFunction check) {
        byte[] copy;
        synchronized (lock) {
            if (secret == null || remainingSeconds() < 30.0) {
                throw new CallInvariantException("TURN credentials expired");
            }
            copy = Arrays.copyOf(secret, secret.length);
        }
        try {
            return check.invoke(new ArrayList(urls), username, new String(copy, StandardCharsets.UTF_8));
        } finally {
            Arrays.fill(copy, (byte) 0);
        }
    }

    @Override
    public final void close() {
        synchronized (lock) {
            if (secret != null) {
                Arrays.fill(secret, (byte) 0);
            }
            secret = null;
        }
    }
}
