// Stand-in for Media3's VideoFrameProcessingTask under the name the dispatcher uses; one interface with FrameTask.
package media.effect;

public interface GlTask extends FrameTask {
}
