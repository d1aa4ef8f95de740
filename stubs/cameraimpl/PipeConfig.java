// Stand-in for CameraX's camera thread config (the executor camera work runs on); one class with l0.f_2.
package cameraimpl;

import java.util.concurrent.Executor;

public class PipeConfig extends l0.f_2 {
    public final Executor executor;

    public PipeConfig(Executor executor) {
        super(executor);
        this.executor = executor;
    }
}
