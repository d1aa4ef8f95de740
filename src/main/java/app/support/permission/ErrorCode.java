/*
 * Holds a session start's callback object beside failure fields; SessionStarter.launch sets code 1
 * and the message when the start fails.
 */
package app.support.permission;

/** The outcome of a session start: its deferred result, and why it failed (code 0 for none). */
public final class ErrorCode {
    public final yf.q_2 callback = new yf.q_2();
    public int code;
    public String message;
}
