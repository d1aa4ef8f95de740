// Stand-in for Media3's checkArgument failure, written from its callers here.
package errors;

public final class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
