// Stand-in for AndroidX Credentials' CreateCredentialException, written from its callers here.
package errors;

/** A credential-creation failure with its type. */
public class CreateException extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    public CreateException(String type, CharSequence message) {
        super(message == null ? null : message.toString());
        this.type = type;
        this.errorMessage = message;
    }

    public String getType() {
        return type;
    }
}
