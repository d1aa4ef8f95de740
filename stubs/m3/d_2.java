// Stand-in for Media3's AudioAttributes, written from its callers here.
package m3;

/** How the played audio is used (content type, usage). */
public class d_2 {
    public final int contentType;
    public final int usage;

    public d_2(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
