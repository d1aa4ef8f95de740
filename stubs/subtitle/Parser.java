// Stand-in for Media3's SubtitleParser as its factory creates it; one type with subtitle.SubtitleParser.
package subtitle;

public interface Parser extends SubtitleParser {
}
