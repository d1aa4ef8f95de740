// Stand-in for the library throw helpers of unsupported and unexpected cases, written from their callers here.
package core;

public final class Faults {
    private Faults() {
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void unexpected() {
        throw new IllegalStateException();
    }
}
