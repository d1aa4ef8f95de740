// Stand-in for Play services' Preconditions.checkNotNull, written from its callers here.
package guards;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
