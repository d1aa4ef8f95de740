// Stand-in for kotlinx-coroutines' waiter of a channel operation, written from its callers here.
package waiters;

/** A suspended operation; context is the coroutine context it runs in. */
public class Waiter {
    public final kotlin.coroutines.CoroutineContext context;

    public Waiter(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }
}
