// Stand-in for the pair camera-pipe's use-case config creates: the graph config and its stream map.
package metadata;

public class CreationResult {
    /** The camera graph config. */
    public final Object key;
    /** Each stream config with the surface it feeds. */
    public final Object value;

    public CreationResult(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
