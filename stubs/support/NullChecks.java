// Stand-in for Dagger's Preconditions, written from its callers here.
package support;

public final class NullChecks {
    private NullChecks() {
    }

    /** value, or a NullPointerException when a provider gave null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
