// Stand-in for kotlinx-coroutines' CoroutineScope as its callers launch work in it, written from its callers here.
package app.scope;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class Scope {
    public final CoroutineScope scope;

    public Scope(CoroutineScope scope) {
        this.scope = scope;
    }

    /** Starts block (a suspend function of its continuation) in the scope. */
    public kotlinx.coroutines.Job launch(Function1 block) {
        return BuildersKt.launch(scope, scope.getCoroutineContext(), CoroutineStart.DEFAULT, (s, continuation) -> block.invoke(continuation));
    }
}
