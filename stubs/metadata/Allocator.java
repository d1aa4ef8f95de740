// Stand-in for Media3's Id3Decoder.FramePredicate, written from its callers here.
package metadata;

public interface Allocator {
}
