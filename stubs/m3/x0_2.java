// Stand-in for Media3's Timeline.Period, written from its callers here.
package m3;

/** A period of a timeline: its uid and window index, and its duration in microseconds. */
public class x0_2 {
    public Object uid;
    public int windowIndex;
    public long durationUs;
}
