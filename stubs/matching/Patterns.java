// Stand-in for the Kotlin runtime's Regex; one class with text.Patterns, written from its callers here.
package matching;

/** A compiled regular expression. */
public class Patterns extends text.Patterns {
    public Patterns(String expression) {
        super(expression);
    }
}
