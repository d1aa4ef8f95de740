// Stand-in for a library result monitor (lock, active flag, current subscription box, dispatcher), written from its callers here.
package h8;

public class Monitor {
    public boolean active;
    /** An e.Box holding the active y9.Entry. */
    public Object box;
    /** A qa.Dispatcher. */
    public Object dispatcher;
}
