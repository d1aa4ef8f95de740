// Stand-in for Media3 / Guava precondition statics under short names, written from its callers here.
package u1;

/** Precondition checks under their short names. */
public class d_2 extends checks.Preconditions {
    /** checkElementIndex: 0 <= index < size; returns index. */
    public static int n(int index, int size) {
        // A negative size throws IndexOutOfBoundsException here; Guava throws
        // IllegalArgumentException when index is not negative.
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + ")");
        return index;
    }

    /** checkPositionIndex: 0 <= index <= size; returns index. */
    public static int q(int index, int size) {
        // Same with a negative size: IndexOutOfBoundsException here, where Guava throws
        // IllegalArgumentException.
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

    /** Camera2's capture-request option for {@code key}, as Camera2ImplConfig names it. */
    public static l0.g w(android.hardware.camera2.CaptureRequest.Key<?> key) {
        return new l0.g("camera2.captureRequest.option." + key.getName(), Object.class, key);
    }

    /** atomicfu's atomic(Boolean): a flag starting at initial. */
    public static xf.a_2 a(boolean initial) {
        return new xf.a_2(initial);
    }

    /** atomicfu's atomic(Int): a counter starting at initial. */
    public static xf.b_2 b(int initial) {
        return new xf.b_2(initial);
    }

    /** atomicfu's atomic(value): a reference starting at initial. */
    public static java.util.concurrent.atomic.AtomicReference<Object> c(Object initial) {
        return new java.util.concurrent.atomic.AtomicReference<>(initial);
    }
}
