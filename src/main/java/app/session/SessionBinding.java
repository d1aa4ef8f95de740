/*
 * Immutable pair of two untyped references, both set once in the constructor without null checks.
 */
package app.session;

/** Binds a call session to the platform object (owner) showing it and the call it shows. */
public final class SessionBinding {
    public final Object owner;
    public final Object call;

    public SessionBinding(Object owner, Object call) {
        this.owner = owner;
        this.call = call;
    }
}
