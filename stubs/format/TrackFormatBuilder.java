// Stand-in for Media3's Format.Builder, written from its callers here.
package format;

/** The fields a track format is built from. */
public class TrackFormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
