// Stand-in for a listener that can be released, written from its callers here.
package lifecycle;

public interface ReleasableListener {
    void release();
}
