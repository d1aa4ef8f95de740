/*
 * An abstract camera use whose subclasses supply stop and reset. The listener field is public and
 * can be replaced.
 */
package app.call.dispatch;

/** A camera use that can be stopped, and reset while listener is its current listener. */
public abstract class CameraContext {
    public core.ReleasableListener listener;

    public abstract void stop();

    public abstract void reset();
}
