// Stand-in for WorkManager's executeAsync (run a block on an executor, as a future), written from its callers here.
package com.bumptech.glide;

import futures.ResultFuture;
import futures.ResultFutureBuilder;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;

public final class FutureLauncher {
    private FutureLauncher() {
    }

    /** Runs block on executor; the builder's future completes with its value or failure. */
    public static ResultFutureBuilder launch(Executor executor, String debugTag, final Function0<?> block) {
        final ResultFutureBuilder builder = new ResultFutureBuilder();
        builder.tag = debugTag;
        builder.future = new ResultFuture(builder);
        // The block runs even if the future was cancelled first, unlike WorkManager's
        // executeAsync, which skips it.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    builder.set(block.invoke());
                } catch (Throwable error) {
                    builder.fail(error);
                }
            }
        });
        return builder;
    }
}
