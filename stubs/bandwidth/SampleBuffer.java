// Stand-in for Media3's SlidingPercentile, written from its callers here.
package bandwidth;

import java.util.ArrayList;

/** The recent bandwidth samples; index -1 with zero count and total means empty. */
public final class SampleBuffer {
    public final ArrayList<Object> items = new ArrayList<>();
    public int index = -1;
    public int count;
    public int total;
}
