// Stand-in for Media3's ExtractorOutput: receives the tracks and the seek map an extractor finds.
package extractor;

public interface ExtractorOutput {
    TrackOutput createTrackOutput(int id, int type);

    void setSeekMap(LifecycleEvent seekMap);

    void endTracks();
}
