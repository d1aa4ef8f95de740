// Stand-in for Play services' task Continuation (the next result from a completed task), written from its callers here.
package xa;

public interface a_2 {
    /**
     * Declares no checked exception, unlike Continuation.then, which may throw Exception.
     */
    Object e(m_2 task);
}
