/*
 * An IllegalStateException whose message is the third argument, str, and whose integer code may be
 * null.
 */
package app.transfer;

public final class OptionalCodedStateException extends IllegalStateException {
    public final Integer code;

    public OptionalCodedStateException(String message, Integer code, String str) {
        super(str);
        this.code = code;
    }
}
