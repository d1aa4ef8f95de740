// Stand-in for a typed exception with a code (Media3 decoder / credentials errors), written from its callers here.
package errors;

/** Exception carrying a type name and a numeric code. */
public class CodedException extends Exception {
    public final String type;
    public final int code;

    public CodedException(String type, CharSequence message, int code) {
        super(message == null ? null : message.toString());
        this.type = type;
        this.code = code;
    }

    public CodedException(String message, Throwable cause) {
        super(message, cause);
        this.type = null;
        this.code = 0;
    }

    public CodedException(String message) {
        this(message, (Throwable) null);
    }
}
