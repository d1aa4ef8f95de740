// Stand-in for Play services' OnSuccessListener, written from its callers here.
package xa;

/** Told the result of a task that succeeded. */
public interface e_2 {
    void a(Object result);
}
