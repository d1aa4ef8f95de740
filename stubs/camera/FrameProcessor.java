// Stand-in for Camera2-pipe's handler of frame requests, written from its callers here.
package camera;

public interface FrameProcessor {
    void process(FrameRequest request);
}
