// Stand-in for Play services' OnCanceledListener, written from its callers here.
package tasks;

public interface CancelListener {
    /** The task was canceled. */
    void signal();
}
