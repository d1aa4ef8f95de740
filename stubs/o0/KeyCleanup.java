// Stand-in for the Kotlin runtime's closeFinally helper; one class with o0.o, written from its callers here.
package o0;

public class KeyCleanup extends o {
    public static void closeFinally(Object resource, Throwable cause) {
        b(resource, cause);
    }
}
