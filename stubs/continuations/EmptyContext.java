// Stand-in for the Kotlin runtime's EmptyCoroutineContext, written from its callers here.
package continuations;

public final class EmptyContext {
    public static final kotlin.coroutines.CoroutineContext INSTANCE = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;

    private EmptyContext() {
    }
}
