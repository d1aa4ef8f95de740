// Stand-in for Media3's WebvttCueParser (cue settings and cue text; webvtt.CueParser holds its timing part), written from its callers here.
package w5;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CueParser {
    /** One cue setting, name:value. */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("(\\S+?):(\\S+)");

    private CueParser() {
    }

    /** Reads the line, position and size settings into builder; others and malformed values are skipped. */
    public static void parseSettings(String settings, CueInfoBuilder builder) {
        // Reads only line, position and size and drops anchors, whereas Media3 also reads align
        // and vertical.
        Matcher matcher = TOKEN_PATTERN.matcher(settings);
        while (matcher.find()) {
            String name = matcher.group(1);
            String value = matcher.group(2).split(",", 2)[0];
            try {
                if (name.equals("line")) {
                    builder.line = value.endsWith("%") ? percent(value) : Float.parseFloat(value);
                } else if (name.equals("position")) {
                    builder.position = percent(value);
                } else if (name.equals("size")) {
                    builder.size = percent(value);
                }
            } catch (NumberFormatException ignored) {
                // A malformed setting is ignored, as WebVTT says.
            }
        }
    }

    private static float percent(String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException("Percentages must end with %");
        }
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
    }

    /** The cue text without its tags, with the &amp;lt; &amp;gt; &amp;nbsp; &amp;amp; escapes decoded. */
    public static CharSequence parseText(String id, List styles, String markup) {
        // Strips tags and ignores id and styles, whereas Media3 turns tags and matching styles
        // into spans.
        String text = markup.replaceAll("<[^>]*>", "");
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", "\u00a0").replace("&amp;", "&");
    }
}
