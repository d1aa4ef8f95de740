// Stand-in for Media3's ExtractorOutput, written from its callers here.
package extract;

/** Hands out the output of each track by id. */
public interface ExtractorSink {
    TrackSink track(int id, int type);
}
