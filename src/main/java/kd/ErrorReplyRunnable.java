/*
 * Sends a failed job's error back as a method-call reply.
 */
package kd;

/** Answers a method call with the error that its work threw. */
public final class ErrorReplyRunnable implements Runnable {
    public final ie.Callback result;
    public final Exception error;
    public final int kind;

    public ErrorReplyRunnable(ie.Callback result, Exception error, int kind) {
        this.result = result;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Always replies with the code "error" and no details; the message is the exception's own
        // and may be null.
        result.error("error", error.getMessage(), null);
    }
}
