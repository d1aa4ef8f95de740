// Stand-in for the Kotlin runtime's closeFinally and compareValues helpers; one class with o0.o, written from their callers here.
package o0;

public class Standard extends o {
    public static void closeFinally(Object resource, Throwable cause) {
        b(resource, cause);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return c(a, b);
    }
}
