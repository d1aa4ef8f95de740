// Stand-in for Media3's Metadata.Entry, written from its callers here.
package media;

/** One piece of metadata a muxer may write. */
public interface MetadataEntry {
}
