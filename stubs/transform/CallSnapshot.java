// Stand-in for Media3 transformer's Effects, written from its callers here.
package transform;

import java.util.Collections;
import java.util.List;

/** The audio processors and video effects applied to one media item. */
public class CallSnapshot {
    public static final CallSnapshot EMPTY = new CallSnapshot(Collections.emptyList(), Collections.emptyList());
    public final List audioProcessors;
    public final List videoEffects;

    public CallSnapshot(List audioProcessors, List videoEffects) {
        // A view, not a copy, unlike Media3's Effects, which copies both lists.
        this.audioProcessors = Collections.unmodifiableList(audioProcessors);
        this.videoEffects = Collections.unmodifiableList(videoEffects);
    }
}
