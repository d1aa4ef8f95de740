// Stand-in for Media3's MediaLoadData, written from its callers here.
package i4;

/** What a load was for: data type, track type, format and selection. */
public class g0_2 {
    /** The data type. */
    public final int a;
    /** The track type. */
    public final int b;
    /** The format of the loaded media, or null. */
    public final m3.r_2 c;
    /** Why the track was selected. */
    public final int d;
    /** Extra selection data, or null. */
    public final Object e;
    /** Start and end of the loaded media, in ms (or the unset time). */
    public final long f;
    public final long g;

    public g0_2(int dataType, int trackType, m3.r_2 format, int selectionReason, Object selectionData,
            long mediaStartTimeMs, long mediaEndTimeMs) {
        this.a = dataType;
        this.b = trackType;
        this.c = format;
        this.d = selectionReason;
        this.e = selectionData;
        this.f = mediaStartTimeMs;
        this.g = mediaEndTimeMs;
    }
}
