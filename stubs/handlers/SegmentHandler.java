// Stand-in for a pending step, run once by its holder, written from its callers here.
package handlers;

public interface SegmentHandler {
    void handle();
}
