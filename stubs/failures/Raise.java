// Stand-in for the library throw helpers that build their message from a prefix and a value, written from their callers here.
package failures;

import java.security.GeneralSecurityException;

public final class Raise {
    private Raise() {
    }

    /** Throws IllegalStateException with prefix followed by detail. */
    public static void illegalState(Object detail, String prefix) {
        throw new IllegalStateException(prefix + detail);
    }

    /** Throws GeneralSecurityException with prefix followed by subject. */
    public static void security(Object subject, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(prefix + subject);
    }
}
