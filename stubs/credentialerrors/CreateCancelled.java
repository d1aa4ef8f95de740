// Stand-in for AndroidX Credentials' creation-cancelled exception, written from its callers here.
package credentialerrors;

/** The user cancelled the credential creation. */
public class CreateCancelled extends CreateCredentialError {
    public static final String TYPE = "androidx.credentials.TYPE_CREATE_CREDENTIAL_CANCELLATION_EXCEPTION";

    public CreateCancelled(CharSequence errorMessage) {
        super(TYPE, errorMessage);
    }
}
