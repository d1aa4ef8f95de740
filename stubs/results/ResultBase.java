// Stand-in for a library's result value base, written from its callers here.
package results;

/** A result: a value, or null while none is set. */
public class ResultBase {
    public Object value;
}
