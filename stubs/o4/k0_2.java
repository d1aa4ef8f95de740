// Stand-in for the Media3 event a source reports to its listener, written from its callers here.
package o4;

/** The media item a source reports, with the source's value. */
public class k0_2 {
    public final m3.h1_2 item;
    public final Object value;

    public k0_2(m3.h1_2 item, Object value) {
        this.item = item;
        this.value = value;
    }
}
