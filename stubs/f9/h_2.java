// Stand-in for Google Datatransport's EventInternal, written from its callers here.
package f9;

import java.util.HashMap;
import java.util.Map;

/** An event with its payload, times and metadata. */
public class h_2 {
    /** The transport name. */
    public final String a;
    /** The event code, or null. */
    public final Integer b;
    /** The encoded payload. */
    public final Object c;
    /** Wall-clock time of the event, in ms. */
    public final long d;
    /** Uptime at the event, in ms. */
    public final long e;
    /** Metadata added automatically. */
    public final Map<String, String> f;

    public h_2(String transportName, Integer code, Object payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.a = transportName;
        this.b = code;
        this.c = payload;
        this.d = eventMillis;
        this.e = uptimeMillis;
        this.f = metadata;
    }

    /** A builder holding this event's values, to change and build again. */
    public a0.a_2 c() {
        a0.a_2 builder = new a0.a_2();
        builder.a_3 = a;
        builder.b = this.b;
        builder.c = this.c;
        builder.d = this.d;
        builder.e = this.e;
        builder.f = new HashMap<>(this.f);
        return builder;
    }
}
