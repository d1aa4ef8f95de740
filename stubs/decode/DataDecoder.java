// Stand-in for Glide's ResourceDecoder, written from its callers here.
package decode;

/** Decodes data of one type into a resource; the registry keeps it under a bucket. */
public interface DataDecoder {
}
