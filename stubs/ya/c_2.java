// Stand-in for Guava's CharMatcher, written from its callers here.
package ya;

/** Decides which characters match; o matches none. */
public class c_2 {
    public static final c_2 o = new c_2();

    /**
     * Always false here; Guava leaves this method abstract.
     */
    public boolean matches(char c) {
        return false;
    }
}
