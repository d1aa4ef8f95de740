// Stand-in for the Kotlin runtime's Regex, written from its callers here.
package wf;

import java.io.Serializable;
import java.util.regex.Pattern;

/** A compiled regular expression; {@code n} is its pattern. */
public class f_2 implements Serializable {
    public final Pattern n;

    public f_2(String pattern) {
        this(Pattern.compile(pattern));
    }

    public f_2(Pattern pattern) {
        this.n = pattern;
    }

    @Override
    public String toString() {
        return n.toString();
    }
}
