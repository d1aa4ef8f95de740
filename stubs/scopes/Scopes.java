// Stand-in for kotlinx-coroutines' CoroutineScope.cancel, written from its callers here.
package scopes;

public final class Scopes {
    private Scopes() {
    }

    /** Cancels scope's job and with it every coroutine the scope runs. */
    public static void cancelScope(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }
}
