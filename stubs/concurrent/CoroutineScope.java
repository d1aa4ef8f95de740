// Stand-in for kotlinx-coroutines' CoroutineScope, written from its callers here.
package concurrent;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
