// Stand-in for Google datatransport's PersistedEvent (id, transport context, event), written from its callers here.
package m9;

public final class b_2 {
    public final long a;
    public final f9.i b;
    public final f9.h_2 c;

    public b_2(long id, f9.i context, f9.h_2 event) {
        this.a = id;
        this.b = context;
        this.c = event;
    }
}
