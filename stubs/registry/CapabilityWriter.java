// Stand-in for a codec capability table writer, written from its callers here.
package registry;

import java.util.List;
import java.util.Map;

/** Writes, for profile key, each MIME type's supported levels into map. */
public class CapabilityWriter {
    public final int key;
    public final Map map;
    public final int defaults;

    public CapabilityWriter(int key, Map map, int defaults) {
        this.key = key;
        this.map = map;
        this.defaults = defaults;
    }

    /** Maps every MIME type to the levels; an earlier entry for a type is replaced. */
    public void register(List mimeTypes, List levels) {
        for (Object mime : mimeTypes) {
            if (mime != null) {
                map.put(mime, levels);
            }
        }
    }
}
