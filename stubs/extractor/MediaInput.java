// Stand-in for Media3's ExtractorInput; one type with extraction.DataReader.
package extractor;

public interface MediaInput extends extraction.DataReader {
}
