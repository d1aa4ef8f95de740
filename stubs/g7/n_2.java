// Stand-in for several small library classes merged under one name (a recorder audio-start task, an installation record of four strings), written from their callers here.
package g7;

/** Holds up to four values (o_2, p, q, r) for the kind chosen by its constructor. */
public class n_2 {
    public final int kind;
    public final Object o_2;
    public final Object p;
    public final Object q;
    public final Object r;
    public final boolean flag;

    public n_2(int kind, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.kind = kind;
        this.o_2 = first;
        this.p = second;
        this.q = third;
        this.r = fourth;
        this.flag = flag;
    }

    /** An installation: installation id, store id, user id and device id. */
    public n_2(String installationId, String storeId, String userId, String deviceId) {
        this(0, installationId, storeId, userId, deviceId, false);
    }
}
