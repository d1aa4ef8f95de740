// Stand-in for Media3's wrapper of a SeekMap (as a chunk index hands it on), written from its callers here.
package seeking;

import extractor.LifecycleEvent;
import extractor.SeekMap;

/** Carries a SeekMap inside another seek description. */
public class SeekMapWrapper implements LifecycleEvent {
    public final SeekMap seekMap;

    public SeekMapWrapper(SeekMap seekMap) {
        this.seekMap = seekMap;
    }
}
