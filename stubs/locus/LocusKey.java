// Stand-in for AndroidX core's LocusIdCompat, written from its callers here.
package locus;

/** The locus id of a shortcut. */
public class LocusKey {
    public final String id;

    public LocusKey(String id) {
        this.id = id;
    }
}
