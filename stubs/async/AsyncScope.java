// Stand-in for kotlinx-coroutines' CoroutineScope under a third name, written from its callers here.
package async;

public interface AsyncScope extends CoroutineScope {
}
