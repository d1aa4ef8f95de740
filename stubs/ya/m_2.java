// Stand-in for Guava's Supplier, written from its callers here.
package ya;

/** Supplies a value. */
public interface m_2 {
    Object get();
}
