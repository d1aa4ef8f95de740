// Stand-in for the Kotlin runtime's closeFinally; one class with streams.Closeables.
package closing;

public class Closeables extends streams.Closeables {
}
