// Stand-in for the Kotlin runtime's string-to-number parsers (toIntOrNull, toLongOrNull), written from its callers here.
package wf;

public final class n_2 {
    private n_2() {
    }

    /** The decimal int the text spells, or null. */
    public static Integer J(String text) {
        Long value = K(text);
        return value == null || value != value.intValue() ? null : value.intValue();
    }

    /** The decimal long the text spells (an optional sign, then digits), or null. */
    public static Long K(String text) {
        int length = text.length();
        if (length == 0) {
            return null;
        }
        int start = text.charAt(0) == '-' || text.charAt(0) == '+' ? 1 : 0;
        if (start == length) {
            return null;
        }
        for (int i = start; i < length; i++) {
            if (Character.digit(text.charAt(i), 10) < 0) {
                return null;
            }
        }
        try {
            return Long.parseLong(text, 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
