// Stand-in for Play services' OnCompleteListener, written from its callers here.
package tasks;

public interface Listener {
    void onComplete(TaskSource task);
}
