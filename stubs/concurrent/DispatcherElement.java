// Stand-in for kotlinx-coroutines' dispatcher as a context element, written from its callers here.
package concurrent;

/** A context element that runs blocks on its thread(s). */
public interface DispatcherElement extends context.ContextElement {
    void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block);
}
