/*
 * Exception whose type string is a fixed credential DOM-exception prefix followed by the name held
 * by the given FlagsCacheHelper. The caller's message is passed through to CreateException
 * unchanged.
 */
package app.credentials;

import app.crypto.mac.KeyProtoHandler;

import compat.FlagsCacheHelper;

import errors.CreateException;

public final class CreatePublicKeyCredentialType extends CreateException {
    public static final int FLAGS_NONE = 0;
    public static final int DEFAULT_FLAGS = 0;

    public CreatePublicKeyCredentialType(FlagsCacheHelper flagsCacheHelper, String message) {
        // The name field is cast to String, so a non-String value fails here with
        // ClassCastException before any check runs.
        super("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat((String) flagsCacheHelper.name), message);
        String type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat((String) flagsCacheHelper.name);
        if (type.length() > 0) {
            return;
        }
        KeyProtoHandler.throwIllegalArgument("type must not be empty");
        throw null;
    }
}
