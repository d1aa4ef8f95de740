// Stand-in for Media3's VideoFrameProcessor, written from its callers here.
package m3;

/** Applies effects to video frames; callers here only hold it. */
public interface FrameProcessor {
}
