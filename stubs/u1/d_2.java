// Stand-in for Media3 / Guava precondition statics under short names, written from its callers here.
package u1;

/** Precondition checks under their short names. */
public class d_2 extends checks.Preconditions {
    /** checkElementIndex: 0 <= index < size; returns index. */
    public static int n(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + ")");
        return index;
    }

    /** checkPositionIndex: 0 <= index <= size; returns index. */
    public static int q(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + "]");
        return index;
    }

    /** checkArgument with a message template filled by args. */
    public static void j(boolean condition, String template, Object... args) {
        checkArgument(condition, template, args);
    }

    public static void l(boolean condition, String template, Object... args) {
        checkArgument(condition, template, args);
    }

    /** checkNotNull with a message; returns the reference. */
    public static <T> T o(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    /** checkState. */
    public static void u(boolean condition) {
        checkState(condition);
    }
}
