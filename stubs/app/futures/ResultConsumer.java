// Stand-in for CameraX's AsyncFunction (a future made from a value), written from its callers here.
package app.futures;

public interface ResultConsumer {
    app.concurrent.ListenableFuture apply(Object input);
}
