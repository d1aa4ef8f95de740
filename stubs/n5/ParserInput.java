// Stand-in for Media3's SubtitleParser.OutputOptions, written from its callers here.
package n5;

public class ParserInput {
}
