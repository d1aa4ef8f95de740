// Stand-in for CameraX's VideoMimeInfo, written from its callers here.
package i1;

/** The video mime type a and the validated profile b it came from (null when none). */
public class h_2 {
    public final String a;
    public final l0.j_2 b;

    public h_2(String mimeType, l0.j_2 profile) {
        this.a = mimeType;
        this.b = profile;
    }
}
