// Stand-in for Media3's Tracks, written from its callers here.
package m3;

/** The track groups a of the current media. */
public class f1_2 {
    public final za.l0_2<e1_2> a;

    public f1_2(za.l0_2<e1_2> groups) {
        this.a = groups;
    }

    /** Whether a track of {@code trackType} is selected. */
    public boolean a(int trackType) {
        for (e1_2 group : a) {
            if (group.b.c != trackType) {
                continue;
            }
            for (boolean selected : group.e) {
                if (selected) {
                    return true;
                }
            }
        }
        return false;
    }
}
