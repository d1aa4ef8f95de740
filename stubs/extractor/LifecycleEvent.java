// Stand-in for the seek description an extractor hands its output (Media3's SeekMap as the segment output sees it), written from its callers here.
package extractor;

/** What an extractor reports for seeking; a SeekMap or a wrapper of one. */
public interface LifecycleEvent {
}
