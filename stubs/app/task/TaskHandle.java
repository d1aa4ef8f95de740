// Stand-in for Media3 Transformer's cancel handle, under the name the app's tasks use, written from its callers here.
package app.task;

/** A running export that can be cancelled. */
public interface TaskHandle {
    void cancel();
}
