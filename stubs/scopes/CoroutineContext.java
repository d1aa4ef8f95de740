// Stand-in for kotlinx-coroutines' CoroutineScope, written from its callers here.
package scopes;

/** A scope coroutines are launched in; it is kotlinx's own. */
public interface CoroutineContext extends kotlinx.coroutines.CoroutineScope {
}
