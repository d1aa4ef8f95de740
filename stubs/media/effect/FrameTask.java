// Stand-in for Media3's VideoFrameProcessingTask, written from its callers here.
package media.effect;

/** A unit of GL work. */
public interface FrameTask {
    void run() throws Exception;
}
