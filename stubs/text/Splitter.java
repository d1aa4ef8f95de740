// Stand-in for the Kotlin runtime's split on delimiter chars, written from its callers here.
package text;

import java.util.ArrayList;
import java.util.List;

/** Splits text on any of the given chars. */
public class Splitter {
    /**
     * Splits text at each delimiter char; defaults bit 2 leaves ignoreCase false, bit 4 leaves the
     * limit at 0 (no limit). Empty parts are kept.
     */
    public static List<String> split(CharSequence text, char[] delimiters, int defaults) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (char d : delimiters) {
                if (c == d) {
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }
}
