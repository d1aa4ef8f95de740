// Stand-in for AndroidX Credentials' creation failure raised for UI launch problems; one class with CreateCredentialFailure.
package errors;

import credentialerrors.CreateCredentialFailure;

public class UiError extends CreateCredentialFailure {
    public UiError(CharSequence errorMessage, int kind) {
        super(errorMessage, kind);
    }
}
