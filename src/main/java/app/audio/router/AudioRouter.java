/*
 * Both holders are stored as plain Object and set once, so code that uses them must cast to the
 * holder type it needs.
 */
package app.audio.router;

/**
 * Routes call audio and holds the wake lock while audio plays: its handler (a HandlerHolder) runs
 * deferred route changes, its component holder keeps the wake lock.
 */
public class AudioRouter {
    public final Object handlerHolder;
    public final Object componentHolder;

    public AudioRouter(Object handlerHolder, Object componentHolder) {
        this.handlerHolder = handlerHolder;
        this.componentHolder = componentHolder;
    }
}
