/*
 * Runs a supplier at most once at a time per account-settings content. The key is a hash of the
 * serialized settings. A second concurrent call with identical settings fails instead of waiting.
 */
package app.call2;

import app.cloud.upload.AccountSettings;

import java.security.MessageDigest;
import java.util.LinkedHashSet;

public abstract class SingleFlight {

    /**
     * Shared across all callers and guarded by its own monitor; holds the keys of suppliers that
     * are running now.
     */
    public static final LinkedHashSet activeKeys = new LinkedHashSet<>();

    public static Object runSingleFlight(AccountSettings accountSettings, of.a_2 valueSupplier) {
        try {
            // The key is the Base64url form of the SHA-256 of the serialized settings, so equal
            // settings collide even across different objects.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(accountSettings.toByteArray());
            digest.getClass();

            String string = CallProtocol.encodeBase64Url(digest);

            synchronized (activeKeys) {
                if (!activeKeys.add(string)) {
                    // A duplicate in-flight key throws CallStatusException(3, 0) before the
                    // supplier runs; the catch below rethrows it unchanged.
                    throw new CallStatusException(3, 0);
                }
            }

            try {
                return valueSupplier.a();
            } finally {
                synchronized (activeKeys) {
                    activeKeys.remove(string);
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked digest exceptions, propagates as is, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
