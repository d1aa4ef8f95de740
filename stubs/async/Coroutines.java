// Stand-in for kotlinx-coroutines' scope helpers, written from its callers here.
package async;

import kotlinx.coroutines.CoroutineScopeKt;

public final class Coroutines {
    /** Cancels the scope's job and so every coroutine of the scope. */
    public static void cancel(AsyncScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
