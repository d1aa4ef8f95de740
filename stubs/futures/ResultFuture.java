// Stand-in for AndroidX concurrent's callback-to-future future, written from its callers here.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future completed through its builder; listeners run on their executor once it is done.
 * result and future name this same future; get() throws InterruptedException and
 * ExecutionException without declaring them.
 */
public class ResultFuture implements app.concurrent.ListenableFuture {
    public final ResultFutureBuilder builder;
    public final ResultFuture result = this;
    public final ResultFuture future = this;
    private final CompletableFuture<Object> delegate = new CompletableFuture<>();

    public ResultFuture(ResultFutureBuilder builder) {
        this.builder = builder;
    }

    /**
     * Anyone holding this future can complete it here; in AndroidX only its completer can.
     */
    public boolean complete(Object value) {
        return delegate.complete(value);
    }

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean fail(Throwable error) {
        return delegate.completeExceptionally(error);
    }

    public boolean setException(Throwable error) {
        return fail(error);
    }

    public void addListener(Runnable listener, Executor executor) {
        delegate.whenComplete((value, error) -> executor.execute(listener));
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return delegate.cancel(mayInterrupt);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    /** Waits for the value; InterruptedException and ExecutionException pass undeclared. */
    @Override
    public Object get() {
        try {
            return delegate.get();
        } catch (InterruptedException | ExecutionException e) {
            throw ResultFuture.<RuntimeException>sneaky(e);
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        try {
            return delegate.get(timeout, unit);
        } catch (Exception e) {
            throw ResultFuture.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> E sneaky(Throwable error) throws E {
        throw (E) error;
    }

    @Override
    public String toString() {
        return super.toString() + "[tag=" + (builder == null ? null : builder.tag) + "]";
    }
}
