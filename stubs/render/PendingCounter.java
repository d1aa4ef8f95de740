// Stand-in for a renderer's count of pending frames, written from its callers here.
package render;

public final class PendingCounter {
    public int count;
}
