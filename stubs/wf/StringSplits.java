// Stand-in for the Kotlin runtime's split and substringAfter; one class with wf.g, written from its callers here.
package wf;

import java.util.List;

public class StringSplits extends g {
    /** The parts between the delimiter characters (mask: Kotlin's default-argument bits). */
    public static List split(CharSequence text, char[] delimiters, int mask) {
        return j0(text, delimiters, mask);
    }

    /** The text after the first delimiter, or all of it when there is none. */
    public static String substringAfter(String text, String delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? text : text.substring(at + delimiter.length());
    }
}
