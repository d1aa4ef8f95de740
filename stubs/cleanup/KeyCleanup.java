// Stand-in for the Kotlin runtime's closeFinally helpers; one class with streams.Closeables, written from its callers here.
package cleanup;

public class KeyCleanup extends streams.Closeables {
    public static void release(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }
}
