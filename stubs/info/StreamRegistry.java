// Stand-in for camera-pipe's StreamGraph, written from its callers here.
package info;

import java.util.LinkedHashMap;
import java.util.Map;

/** A camera graph's streams, each under the config it was made from. */
public class StreamRegistry {
    public final Map<Object, Object> streams = new LinkedHashMap<>();
}
