// Stand-in for a suspend lambda run by runBlocking, written from its callers here.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import pipe.GraphConfig;

/** Kind 16 asks whether a camera graph with these streams can be opened: without a camera device, one with any stream can. */
public class SuspendTask implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object owner;
    public final Object config;
    public final Object extra;
    public final int kind;

    public SuspendTask(Object owner, Object config, Object extra, int kind) {
        this.owner = owner;
        this.config = config;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return Boolean.valueOf(!((GraphConfig) config).streams.isEmpty());
    }
}
