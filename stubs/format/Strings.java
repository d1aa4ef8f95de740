// Stand-in for the Kotlin runtime's string concatenation helper, written from its callers here.
package format;

public class Strings {
    /** The parts' texts joined, as a string template compiles to. */
    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) text.append(part);
        return text.toString();
    }
}
