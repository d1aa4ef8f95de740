// Stand-in for the Kotlin runtime's Charsets; one class with text.Charsets, written from its callers here.
package text;

public class DefaultCharsets extends Charsets {
}
