// Stand-in for Play services' BaseGmsClient, written from its callers here.
package gmsclient;

import android.os.IInterface;

/** A client of a Play services service; service is the bound interface once connected. */
public class ServiceClient {
    public volatile IInterface service;

    /** The connected service's interface. */
    public Object i() {
        IInterface current = service;
        if (current == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return current;
    }
}
