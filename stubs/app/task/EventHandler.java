// Stand-in for a handler of export failures, written from its callers here.
package app.task;

public interface EventHandler {
    void handle(CameraEvent event);
}
