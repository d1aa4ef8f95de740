// Stand-in for Media3's ParsableByteArray under the name the PS seeker uses; one class with common.ByteReader.
package mediautil;

public class ParsableBytes extends common.ByteReader {
    /** Makes room for limit bytes (keeping the array when large enough), with position 0. */
    public void reset(int limit) {
        reset(limit, data.length < limit ? new byte[limit] : data);
    }

    public void skip(int count) {
        skipBytes(count);
    }
}
