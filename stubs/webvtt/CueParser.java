// Stand-in for Media3's WebvttCueParser, written from its callers here.
package webvtt;

import common.ByteReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CueParser {
    /** A timing line: start, "-->", end and optional settings. */
    public static final Pattern CUE_HEADER = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueParser() {
    }

    /** Reads the cue text after a matched timing line, up to an empty line; null if a time is malformed. */
    public static CueInfo parseCue(String id, Matcher timing, ByteReader reader, List styles) {
        long start;
        long end;
        try {
            start = parseTimestampUs(timing.group(1));
            end = parseTimestampUs(timing.group(2));
        } catch (NumberFormatException e) {
            return null;
        }
        // The settings after the end time and the styles are never read here, whereas Media3
        // applies both to the cue.
        StringBuilder text = new StringBuilder();
        for (String line = reader.readLine(StandardCharsets.UTF_8); line != null && !line.isEmpty();
                line = reader.readLine(StandardCharsets.UTF_8)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
        }
        return new CueInfo(id, start, end, text.toString());
    }

    /** "[hh:]mm:ss.ttt" in microseconds. */
    public static long parseTimestampUs(String timestamp) {
        String[] parts = timestamp.split("\\.", 2);
        long seconds = 0;
        for (String group : parts[0].split(":", -1)) {
            seconds = seconds * 60 + Long.parseLong(group);
        }
        long micros = seconds * 1_000_000;
        return parts.length == 2 ? micros + Long.parseLong(parts[1]) * 1000 : micros;
    }
}
