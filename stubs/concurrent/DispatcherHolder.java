// Stand-in for kotlinx-coroutines' Dispatchers.Default holder, written from its callers here.
package concurrent;

public final class DispatcherHolder {
    public static final dispatchers.DefaultDispatcher defaultDispatcher = new dispatchers.DefaultDispatcher(kotlinx.coroutines.Dispatchers.getDefault());

    private DispatcherHolder() {
    }
}
