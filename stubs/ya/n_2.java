// Stand-in for Guava's serializable memoizing supplier, written from its callers here.
package ya;

import java.io.Serializable;

/** Asks the delegate once and keeps its answer. */
public class n_2 implements m_2, Serializable {
    public final m_2 delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public n_2(m_2 delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return "Suppliers.memoize(" + (initialized ? "<supplier that returned " + value + ">" : delegate) + ")";
    }
}
