// Stand-in for the Kotlin runtime's closeFinally helpers; one class with streams.Closeables, written from its callers here.
package resources;

public class Closeables extends streams.Closeables {
}
