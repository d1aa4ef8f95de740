// Stand-in for Media3's GlUtil under its short package; one class with mediautil.MediaFormatReader.
package p3;

public class MediaFormatReader extends mediautil.MediaFormatReader {
}
