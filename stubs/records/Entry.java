// Stand-in for Media3's Metadata.Entry under a second name; one class with media.MetadataEntry, written from its callers here.
package records;

public interface Entry extends media.MetadataEntry {
}
