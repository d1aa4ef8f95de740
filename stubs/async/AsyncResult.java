// Stand-in for Play services' task result, written from its callers here.
package async;

/** A finished task's result. */
public class AsyncResult {
    public final Object value;

    public AsyncResult(Object value) {
        this.value = value;
    }
}
