/*
 * Immutable pair of a value and an error, where nothing enforces that only one of them is set.
 */
package f0;

/**
 * Reply a capture listener is handed: the result value, or the error that replaced it.
 */
public final class CallResultReply {
    public final Object value;
    public final Throwable error;

    public CallResultReply(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
