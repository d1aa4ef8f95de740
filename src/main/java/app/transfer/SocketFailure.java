/*
 * Six socket failure kinds; name() and valueOf() use the lowercase spellings exactly as written.
 */
package app.transfer;

public enum SocketFailure {
    reset,
    broken_pipe,
    closed,
    aborted,
    unreachable,
    other
}
