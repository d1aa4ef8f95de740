// Stand-in for AndroidX Credentials' CreateCredentialException, written from its callers here.
package credentialerrors;

/** A failed credential creation (CreateError under the name the camera utilities use). */
public abstract class CreateCredentialError extends CreateError {
    protected CreateCredentialError(String type, CharSequence errorMessage) {
        super(type, errorMessage);
    }
}
