// Stand-in for Glide's Preconditions, written from its callers here.
package o8;

public final class f_2 {
    private f_2() {
    }

    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
