/*
 * Guards one piece of foreground-only work with a generation counter: a token is valid only while
 * foreground is true and the token equals generation. begin reserves the single pending slot for a
 * valid token, and hingeAttachGuard attaches a callback to that reservation. release frees the
 * slot, and setForeground changes the generation and runs the attached callback when going to the
 * background. Every field is read and written while holding lock.
 */
package app.call2;

import callbacks.ValueSupplier;

public final class ForegroundGuard {
    public final Object lock;
    public long generation;
    public boolean foreground;
    public ValueSupplier callback;
    public Long pendingToken;

    public ForegroundGuard() {
        this.lock = new Object();
    }

    /**
     * Throws IllegalStateException for a stale token, and CallStatusException(3, 0) whenever a
     * token already holds the slot, even the same token.
     */
    public final void begin(long token) {
        try {
            synchronized (this.lock) {
                this.check(token);
                if (this.pendingToken != null) {
                    throw new CallStatusException(3, 0);
                } else {
                    this.pendingToken = token;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Succeeds only for the valid token that begin reserved; otherwise onChanged runs immediately
     * and then the call throws, so the caller's cleanup still runs before the failure.
     */
    public final void hingeAttachGuard(long token, ValueSupplier onChanged) {
        synchronized (this.lock) {
            if (this.foreground && this.generation == token) {
                if (this.pendingToken != null && this.pendingToken == token) {
                    this.callback = onChanged;
                    return;
                } else {
                    onChanged.invoke();
                    throw new IllegalStateException("Call maintenance foreground changed");
                }
            } else {
                onChanged.invoke();
                throw new IllegalStateException("Call maintenance foreground changed");
            }
        }
    }

    /**
     * A mismatched or absent token is ignored, so a late release cannot free a slot held under
     * another token.
     */
    public final void release(long token) {
        synchronized (this.lock) {
            if (this.pendingToken != null && this.pendingToken == token) {
                this.pendingToken = null;
                this.callback = null;
            }
        }
    }

    public final void check(long token) {
        synchronized (this.lock) {
            if (!this.foreground || this.generation != token) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    /**
     * Generation stays the same only for foreground to foreground. Every call with false, and a
     * switch from background to foreground, increments it and so invalidates older tokens: at
     * generation 4 in the foreground, setForeground(false) makes it 5 and check(4) then fails. The
     * callback runs while holding the lock, and the pending slot is not cleared here.
     */
    public final void setForeground(boolean foreground) {
        synchronized (this.lock) {
            if (!foreground || !this.foreground) {
                ++this.generation;
            }
            this.foreground = foreground;
            if (!foreground) {
                ValueSupplier current = this.callback;
                if (current != null) {
                    current.invoke();
                }
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
