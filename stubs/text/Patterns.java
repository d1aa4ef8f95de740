// Stand-in for the Kotlin runtime's Regex, written from its callers here.
package text;

import java.util.regex.Pattern;

/** A compiled regular expression. */
public class Patterns {
    public final Pattern pattern;

    public Patterns(String expression) {
        this(Pattern.compile(expression));
    }

    public Patterns(Pattern pattern) {
        this.pattern = pattern;
    }

    /** True when the whole input matches. */
    public boolean matches(CharSequence input) {
        return pattern.matcher(input).matches();
    }

    public String replace(CharSequence input, String replacement) {
        return pattern.matcher(input).replaceAll(replacement);
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
