// Stand-in for Kotlin collection builders and WorkManager's launchOperation, merged under one name, written from their callers here.
package g7;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;

/** setOf for one element, finishing a set builder, and running an operation with a result future. */
public class f_2 {

    /** A read-only set holding only {@code element}. */
    public static Set<Object> B(Object element) {
        return Collections.singleton(element);
    }

    /** Finishes {@code builder}: it becomes read-only and is returned. */
    public static ze.i a(ze.i builder) {
        return builder.b();
    }

    /** Runs {@code block} on {@code executor}; the operation's future completes when it ends. */
    public static Operation u(Object tracer, String label, Executor executor, final Function0<?> block) {
        final p1.i completer = new p1.i();
        completer.c = new p1.o();
        final p1.l_2 future = new p1.l_2(completer);
        completer.b = future;
        completer.a = label;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The block runs untraced, since tracer is ignored here; WorkManager's
                    // launchOperation traces it under label.
                    block.invoke();
                    completer.b(Operation.SUCCESS);
                } catch (Throwable t) {
                    completer.d(t);
                }
            }
        });
        return new Operation(future);
    }

    /** An operation; its future {@code a} completes with SUCCESS or fails. */
    public static final class Operation {
        public static final String SUCCESS = "SUCCESS";
        public final p1.l_2 a;

        public Operation(p1.l_2 future) {
            this.a = future;
        }
    }
}
