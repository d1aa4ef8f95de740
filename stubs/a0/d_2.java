// Stand-in for Media3 metrics' pending format update, written from its callers here.
package a0;

/** A format waiting to be reported: the format o_2, its selection reason p and its session id q. */
public class d_2 {
    public final Object o_2;
    public final int p;
    public final String q;

    public d_2(Object format, int selectionReason, String sessionId) {
        this.o_2 = format;
        this.p = selectionReason;
        this.q = sessionId;
    }
}
