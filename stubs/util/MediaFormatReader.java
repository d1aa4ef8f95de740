// Stand-in for Media3's GlUtil under another package; one class with mediautil.MediaFormatReader.
package util;

public class MediaFormatReader extends mediautil.MediaFormatReader {
}
