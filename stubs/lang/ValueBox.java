// Stand-in for a marker of suppliers whose value is read once, written from its callers here.
package lang;

/** Marks a supplier that a task reads once; the task casts it back to the supplier type. */
public interface ValueBox {
}
