// Stand-in for camera-camera2-pipe's quirk-chosen behaviours (flash, torch, AF regions), written from its callers here.
package t;

/** One behaviour; {@code n} is 1 for the quirk's variant and 0 for the default. */
public class a_2 {
    /** Flash: the auto-flash capture workaround. */
    public static final a_2 o = new a_2(1);
    /** AF regions: flipped horizontally. */
    public static final a_2 p = new a_2(1);
    /** Flash: the default. */
    public static final a_2 q = new a_2(0);
    /** AF regions: as given. */
    public static final a_2 s = new a_2(0);
    /** Torch: the default. */
    public static final a_2 u = new a_2(0);
    /** Torch: flash required for 3A updates. */
    public static final a_2 w = new a_2(1);

    public final int n;

    public a_2(int kind) {
        this.n = kind;
    }
}
