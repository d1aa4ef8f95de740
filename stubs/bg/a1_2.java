// Stand-in for kotlinx-coroutines' ThrowingCollector, written from its callers here.
package bg;

/** A collector that fails with {@link #n} on any value. */
public class a1_2 implements h_2 {
    public final Throwable n;

    public a1_2(Throwable n) {
        this.n = n;
    }

    @Override
    public Object j(Object value, Object continuation) {
        // Checked exceptions are wrapped here, unlike kotlinx-coroutines, which throws them as is.
        throw n instanceof RuntimeException ? (RuntimeException) n : new IllegalStateException(n);
    }
}
