// Stand-in for Media3's DiscardingTrackOutput, written from its callers here.
package q4;

/** Takes a track's format and samples and drops them. */
public class m_2 implements g0_2 {
    @Override
    public void format(mediacommon.Format format) {
    }

    @Override
    public void sampleData(p3.s_2 data, int length) {
        data.M(data.b + length);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
    }
}
