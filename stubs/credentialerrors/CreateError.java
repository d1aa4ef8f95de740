// Stand-in for AndroidX Credentials' credential-creation exception (base), written from its callers here.
package credentialerrors;

/** A failed credential creation: its error type and message. */
public abstract class CreateError extends Exception {
    public final String type;
    public final CharSequence errorMessage;

    protected CreateError(String type, CharSequence errorMessage) {
        super(errorMessage != null ? errorMessage.toString() : null);
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public String getType() {
        return type;
    }
}
