// Stand-in for Play services' on-complete listener, written from its callers here.
package async;

public interface CompletionListener {
    void cancelTask(AsyncResult result);
}
