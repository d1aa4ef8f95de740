// Stand-in for Tink's failure helper: throws a GeneralSecurityException without declaring it.
package security;

import java.security.GeneralSecurityException;

public final class Checks {
    public static void fail(String message) {
        Checks.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
