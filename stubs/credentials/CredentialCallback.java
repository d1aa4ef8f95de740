// Stand-in for AndroidX credentials' CredentialManagerCallback, written from its callers here.
package credentials;

public interface CredentialCallback {
    /** The credential was saved. */
    void onSaveSuccess(Object result);

    /** Saving failed with error (a credentialerrors.CreateError). */
    void onSaveResult(Object error);
}
