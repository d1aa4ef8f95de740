// Stand-in for CameraX's frame processing pipeline, written from its callers here.
package imaging;

public interface FramePipeline {
    void stop();
}
