// Stand-in for Media3 DASH's RangedUri, written from its callers here.
package y3;

/** A byte range (start a, length b, -1 for unbounded) of a reference URI c. */
public class j_2 {
    public final long a;
    public final long b;
    public final String c;

    public j_2(String referenceUri, long start, long length) {
        this.c = referenceUri == null ? "" : referenceUri;
        this.a = start;
        this.b = length;
    }
}
