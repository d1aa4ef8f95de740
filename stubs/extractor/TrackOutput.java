// Stand-in for Media3's TrackOutput: receives one track's format and samples.
package extractor;

public interface TrackOutput {
    void format(mediacommon.Format format);
}
