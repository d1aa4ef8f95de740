/*
 * Pairs a request with its callback; session starts null and is set by SessionStarter.launch once
 * the opener's value arrives.
 */
package app.support.permission;

/** A started session with the request and callback it was started for. */
public final class SessionHandle {
    public final Object request;
    public final Object callback;
    public Object session;

    public SessionHandle(Object request, Object callback) {
        this.request = request;
        this.callback = callback;
    }
}
