// Stand-in for Media3's Timeline, written from its callers here.
package m3;

/** The structure of the media being played: its windows and periods. */
public abstract class z0_2 {
    public abstract int getWindowCount();

    /** The index of the period with {@code uid}, or -1 when the timeline has none. */
    public abstract int getIndexOfPeriod(Object uid);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
