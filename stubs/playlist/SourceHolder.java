// Stand-in for Media3's HLS media source holding its playlist tracker, written from its callers here.
package playlist;

public class SourceHolder {
    public final support.ValueHolder<Object> holder = new support.ValueHolder<>();
}
