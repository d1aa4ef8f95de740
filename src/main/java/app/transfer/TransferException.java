/*
 * Unchecked failure that carries a numeric code and detail, both also in its message; for example
 * (3, 2) reads "transfer failed: 3/2".
 */
package app.transfer;

/** A refused transfer operation; code 3 is "busy", detail its sub-code. */
public class TransferException extends RuntimeException {
    public final int code;
    public final int detail;

    public TransferException(int code, int detail) {
        super("transfer failed: " + code + "/" + detail);
        this.code = code;
        this.detail = detail;
    }
}
