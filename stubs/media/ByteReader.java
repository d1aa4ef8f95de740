// Stand-in for Media3's ParsableByteArray under the name the section readers use, written from its callers here.
package media;

public class ByteReader extends common.ByteReader {
}
