// Stand-in for AndroidX Credentials' creation-cancelled exception under the camera utilities' name, written from its callers here.
package credentialerrors;

/** The user cancelled the credential creation. */
public class CancelledCreateError extends CreateCancelled {
    public CancelledCreateError(CharSequence errorMessage) {
        super(errorMessage);
    }
}
