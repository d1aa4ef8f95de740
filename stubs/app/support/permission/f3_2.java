// Stand-in for camera-camera2-pipe's UseCaseThreads, written from its callers here.
package app.support.permission;

import java.util.concurrent.Executor;

public class f3_2 {
    public final Object scope;
    public final Executor executor;
    public final Object dispatcher;

    public f3_2(Object scope, Executor executor, Object dispatcher) {
        this.scope = scope;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }
}
