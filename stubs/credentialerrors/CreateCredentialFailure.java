// Stand-in for AndroidX Credentials' typed creation exceptions (unsupported, provider configuration, unknown, no options, interrupted, custom), written from their callers here.
package credentialerrors;

/** A failed credential creation of a known kind, or of a custom type. */
public class CreateCredentialFailure extends CreateCredentialError {
    /** Error types by kind: 0 no create options, 1 interrupted, 2 (unused), 3 provider configuration, 4 unknown, 5 unsupported. */
    static final String[] TYPES = {
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_NO_CREATE_OPTION",
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_INTERRUPTED_EXCEPTION",
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_CUSTOM_EXCEPTION",
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNKNOWN_EXCEPTION",
        "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION",
    };

    /** -1 for a custom type. */
    public final int kind;

    /** A failure of {@code kind}. */
    public CreateCredentialFailure(CharSequence errorMessage, int kind) {
        this(TYPES[kind], errorMessage, kind);
    }

    /** A failure of {@code kind} reported under {@code type}. */
    public CreateCredentialFailure(String type, CharSequence errorMessage, int kind) {
        super(type, errorMessage);
        this.kind = kind;
    }

    /** A failure of a custom type. */
    public CreateCredentialFailure(String type, CharSequence errorMessage) {
        this(type, errorMessage, -1);
    }
}
