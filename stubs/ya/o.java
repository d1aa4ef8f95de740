// Stand-in for Guava's non-serializable memoizing supplier, written from its callers here.
package ya;

/** Asks the delegate once, keeps its answer and then drops the delegate. */
public class o implements m_2 {
    public volatile m_2 delegate;
    public Object value;

    public o(m_2 delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (delegate != null) {
            synchronized (this) {
                if (delegate != null) {
                    value = delegate.get();
                    delegate = null;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        m_2 d = delegate;
        return "Suppliers.memoize(" + (d == null ? "<supplier that returned " + value + ">" : d) + ")";
    }
}
