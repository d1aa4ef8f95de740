// Stand-in for the Kotlin runtime's closeFinally helper; one class with streams.Closeables, written from its callers here.
package cleanup;

public class Closeables extends streams.Closeables {
}
