/*
 * Groups static helpers for building sets, copying streams and running a block on an executor with
 * a ResultFuture that reports the outcome. Each instance also owns a ResultFuture that succeed or
 * fail completes. launchOperation returns at once and the block runs later on the executor's
 * thread, so a caller learns the outcome only through the returned future.
 */
package app.cloud.upload;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import futures.ResultFuture;
import futures.ResultFutureBuilder;
import kotlin.jvm.functions.Function0;

/**
 * Shared helpers (small sets, stream copy, work operations run on an executor) and, as an
 * instance, a load callback whose outcome completes its future.
 */
public class JsonValue {
    public final ResultFuture result = new ResultFuture(new ResultFutureBuilder());

    /** Completes this load with its loaded value. */
    public void succeed(Object value) {
        this.result.complete(value);
    }

    /** Completes this load with its failure. */
    public void fail(Throwable error) {
        this.result.fail(error);
    }

    /** An insertion-ordered set of the given elements. */
    public static Set setOf(Object... elements) {
        Set set = new LinkedHashSet();
        Collections.addAll(set, elements);
        return set;
    }

    /**
     * Immutable one-element set, unlike the mutable LinkedHashSet that setOf returns.
     */
    public static Set singletonSet(Object element) {
        return Collections.singleton(element);
    }

    /** Copies the whole input to output in chunks of bufferSize bytes; returns the bytes copied. */
    public static long copyTo(InputStream input, OutputStream output, int bufferSize) throws IOException {
        // bufferSize must be positive: a negative size fails here, and a zero-length buffer makes
        // read return 0 each time, so the loop would not end.
        byte[] buffer = new byte[bufferSize];
        long total = 0L;
        int read;
        // read returns -1 only at end of stream, and a short read just loops again. Example: 10000
        // bytes with bufferSize 4096 may copy as 4096, 4096 and 1808, returning 10000.
        while ((read = input.read(buffer)) >= 0) {
            output.write(buffer, 0, read);
            // total is a long, so copies beyond 2 GB are still counted correctly.
            total += read;
        }
        return total;
    }

    /**
     * Runs block on executor as one named operation; the returned future completes with null
     * when block returns and with its failure when it throws. tracer only labels the operation.
     */
    public static ResultFuture launchOperation(Object tracer, String name, Executor executor, Function0 block) {
        ResultFuture future = new ResultFuture(new ResultFutureBuilder());
        executor.execute(() -> {
            // Catching Throwable, not just Exception, means the future completes whether block
            // returns or throws, once the executor runs the task.
            try {
                block.invoke();
                future.complete(null);
            } catch (Throwable error) {
                future.fail(error);
            }
        });
        return future;
    }
}
