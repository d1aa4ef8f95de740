// Stand-in for Media3 transformer's internal export run, written from its callers here.
package transform;

/** One export run; state 1 is running, 2 is ending. */
public final class ExportSession {
    /** Media3's C.TIME_UNSET. */
    public static final long unsetTime = mediautil.TimeUtil.TIME_UNSET;

    public int state = 1;
}
