// Stand-in for Media3 Transformer's ExportResult.Builder, written from its callers here.
package app.task;

/** Collects the parts of an export result: inputs n, audio a and video d mime types, state l, failure q. */
public class v0_2 {
    public Object n = new za.j0_2<Object>();
    public String a;
    public String d;
    public int l;
    public u0_2 q;

    /** Clears what an attempt collected (reset). */
    public void h() {
        n = new za.j0_2<Object>();
        a = null;
        d = null;
        q = null;
    }

    /** The result collected so far (build). */
    public x0_2 a() {
        return new x0_2(((za.j0_2<?>) n).g(), a, d, q);
    }
}
