// Stand-in for the Kotlin runtime's Result.Failure; one class with xe.f_2, written from its callers here.
package xe;

import java.io.Serializable;

/** The value a Result holds in place of a value when the call threw. */
public class Failure implements Serializable {
    public final Throwable n;

    public Failure(Throwable exception) {
        this.n = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Failure && java.util.Objects.equals(n, ((Failure) other).n);
    }

    @Override
    public int hashCode() {
        return n.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + n + ')';
    }
}
