// Stand-in for the format checks of Media3's SubtitleParser.Factory, written from its implementer here.
package text;

import media.Action;

public interface FormatChecker {
    boolean supportsFormat(Action format);

    /** How the parsed cues replace earlier ones (the cue replacement behavior). */
    int getFormatScore(Action format);
}
