// Stand-in for Google Datatransport's TransportContext, written from its callers here.
package f9;

/** Where events go: a backend name, extras and a priority. */
public class i {
    /** The backend name. */
    public final String a;
    /** Backend-specific extras, or null. */
    public final byte[] b;
    /** The priority. */
    public final Object c;

    public i(String backendName, byte[] extras, Object priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }

    /** A new builder of transport contexts. */
    public static android.support.v4.media.session.v_2 a() {
        return new android.support.v4.media.session.v_2();
    }
}
