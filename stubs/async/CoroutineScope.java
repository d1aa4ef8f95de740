// Stand-in for kotlinx-coroutines' CoroutineScope under another name, written from its callers here.
package async;

/** A coroutine scope; its context holds the job its coroutines belong to. */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
