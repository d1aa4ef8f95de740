// Stand-in for the Kotlin runtime's Charsets; one class with text.TextCharsets, written from its callers here.
package strings;

public class TextCharsets extends text.TextCharsets {
}
