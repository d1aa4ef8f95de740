// Stand-in for Media3's Tracks.Group, written from its callers here.
package m3;

/** The a tracks of group b, and which of them are selected (e). */
public class e1_2 {
    public final int a;
    public final TrackGroup b;
    public final boolean[] e;

    public e1_2(TrackGroup group, boolean[] selected) {
        // Nothing checks that selected has one entry per track. Media3's Tracks.Group throws
        // IllegalArgumentException when the lengths differ.
        this.a = group.d.length;
        this.b = group;
        this.e = selected.clone();
    }

    /** Media3's TrackGroup: formats d of track type c. */
    public static class TrackGroup {
        public final int c;
        public final r_2[] d;

        public TrackGroup(int type, r_2... formats) {
            this.c = type;
            this.d = formats;
        }
    }
}
