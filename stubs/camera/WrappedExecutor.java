// Stand-in for Camera2-pipe's executor wrapper that can be shut down once, written from its callers here.
package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class WrappedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public WrappedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
