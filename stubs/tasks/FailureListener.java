// Stand-in for Play services' OnFailureListener, written from its callers here.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
