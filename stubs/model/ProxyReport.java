// Stand-in for Firebase messaging's client event extension, written from its callers here.
package model;

/** Wraps one messaging event for logging. */
public class ProxyReport {
    public final ProxyMessage message;

    public ProxyReport(ProxyMessage message) {
        this.message = message;
    }
}
