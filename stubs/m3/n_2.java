// Stand-in for Media3's DrmInitData, written from its callers here.
package m3;

import java.util.UUID;

/** The DRM scheme data of a format: q schemes in n. */
public class n_2 {
    public final SchemeData[] n;
    public final int q;

    public n_2(SchemeData... schemeDatas) {
        // The given array is kept in its given order. Media3's DrmInitData copies and sorts its
        // scheme data.
        this.n = schemeDatas;
        this.q = schemeDatas.length;
    }

    /** One scheme: its UUID o. */
    public static class SchemeData {
        public final UUID o;

        public SchemeData(UUID uuid) {
            this.o = uuid;
        }
    }
}
