// Stand-in for Play services' OnCompleteListener, written from its callers here.
package xa;

/** Told when a task completes, whatever its outcome. */
public interface c_2 {
    void k(m_2 task);
}
