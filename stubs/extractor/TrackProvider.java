// Stand-in for Media3's ExtractorOutput as its placeholder implements it.
package extractor;

public interface TrackProvider {
    TrackOutput getTrack(int id, int type);

    void setSeekMap(SeekMap seekMap);

    /** All tracks have been reported. */
    void release();
}
