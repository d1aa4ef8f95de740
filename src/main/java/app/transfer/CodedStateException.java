/*
 * An IllegalStateException that carries an integer code next to its message.
 */
package app.transfer;

public final class CodedStateException extends IllegalStateException {
    public final int code;
    public CodedStateException(int code, String message) {
        super(message);
        this.code = code;
    }
}
