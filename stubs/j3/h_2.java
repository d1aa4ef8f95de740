// Stand-in for the media browser service's connection record, written from its callers here.
package j3;

import android.os.IBinder;
import java.util.HashMap;

/** A client binding: g is the service keeping connections in q, d wraps the client messenger in o. */
public class h_2 {
    /** The service side: q maps client binders to their connections. */
    public static class Service {
        public final HashMap<IBinder, Object> q = new HashMap<>();
    }

    /** Wraps the client's callback object (a Messenger) in o. */
    public static class Callbacks {
        public final Object o;

        public Callbacks(Object messenger) {
            this.o = messenger;
        }
    }

    public final Service g;
    public final Callbacks d;

    public h_2(Service service, Callbacks callbacks) {
        this.g = service;
        this.d = callbacks;
    }
}
