// Stand-in for Glide's Resource as its recycler sees it, written from its callers here.
package recycling;

public interface ReleasableItem {
    void release();
}
