// Stand-in for the Kotlin runtime's Charsets; one class with text.Charsets, written from its callers here.
package strings;

public class Encodings extends text.Charsets {
}
