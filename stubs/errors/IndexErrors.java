// Stand-in for the Kotlin runtime's index range failures, written from its callers here.
package errors;

public final class IndexErrors {
    private IndexErrors() {
    }

    /** Throws IndexOutOfBoundsException with {@code message} followed by {@code size}. */
    public static void outOfBounds(int size, StringBuilder message) {
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }
}
