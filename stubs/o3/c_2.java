// Stand-in for Media3's CueGroup, written from its callers here.
package o3;

import java.util.List;

/** The subtitle cues shown at one time. */
public class c_2 {
    public final List<Object> cues;
    public final long presentationTimeUs;

    public c_2(List<Object> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
