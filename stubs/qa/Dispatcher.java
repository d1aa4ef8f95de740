// Stand-in for a library dispatcher of subscription events, written from its callers here.
package qa;

/** Delivers an event code to a subscription. */
public interface Dispatcher {
    void dispatch(y9.Entry entry, int code);
}
