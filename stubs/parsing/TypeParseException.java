// Stand-in for AndroidX Credentials' frameworks type-parse exception, written from its callers here.
package parsing;

/** An error type string could not be parsed. */
public class TypeParseException extends Exception {
    public TypeParseException() {
        super("Unable to parse the error type");
    }
}
