// Stand-in for Media3's SubtitleParser.Factory, written from its implementer here.
package subtitle;

import media.Action;

public interface ParserFactory extends text.FormatChecker {
    Parser createParser(Action format);
}
