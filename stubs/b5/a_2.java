// Stand-in for Media3's EventMessage, written from its callers here.
package b5;

/** a: scheme id URI, b: value, c: duration in ms, d: id, e: message data. */
public class a_2 {
    public final String a;
    public final String b;
    public final long c;
    public final long d;
    public final byte[] e;

    public a_2(String a, String b, long c, long d, byte[] e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
