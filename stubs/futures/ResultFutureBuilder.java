// Stand-in for AndroidX concurrent's callback-to-future completer, written from its callers here.
package futures;

/** Completes the future it is linked to; the first value, failure or cancel wins. */
public class ResultFutureBuilder {
    /**
     * Dropping this builder unset leaves the future pending; AndroidX fails it.
     */
    public ResultFuture future;
    public Object state;
    public Object tag;

    public boolean set(Object value) {
        return future != null && future.complete(value);
    }

    public boolean complete(Object value) {
        return set(value);
    }

    public boolean setException(Throwable error) {
        return future != null && future.fail(error);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }

    public boolean setCancelled() {
        return future != null && future.cancel(true);
    }
}
