// Stand-in for the Kotlin runtime's CoroutineContext.Element, written from its callers here.
package context;

public interface ContextElement extends kotlin.coroutines.CoroutineContext.Element {
}
