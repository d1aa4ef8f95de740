// Stand-in for the Kotlin runtime's Result (a value or a failure); one class with core.Result, base.Outcome and lang.Result, written from its callers here.
package xe;

/** Boxes a call's outcome {@code n}: a value, or a {@link Failure} holding its exception. */
public final class g extends lang.Result {
    public final Object n;

    public g(Object value) {
        super(value);
        this.n = value;
    }

    /** The exception of a failed outcome, or null. */
    public static Throwable a(Object value) {
        return exceptionOf(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && java.util.Objects.equals(n, ((g) other).n);
    }

    @Override
    public int hashCode() {
        return n == null ? 0 : n.hashCode();
    }
}
