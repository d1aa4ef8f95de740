// Stand-in for the Kotlin runtime's CoroutineContext of a scope, written from its callers here.
package contexts;

public interface ScopeContext extends kotlin.coroutines.CoroutineContext {
}
