// Stand-in for Media3's TimestampAdjuster under the name the section readers use, written from its callers here.
package media;

public class TimeAdjuster extends common.TimestampAdjuster {
    public TimeAdjuster(long firstSampleTimestampUs) {
        super(firstSampleTimestampUs);
    }
}
