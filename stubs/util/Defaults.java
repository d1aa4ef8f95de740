// Stand-in for the Kotlin runtime's empty map, written from its callers here.
package util;

public final class Defaults {
    public static final java.util.Map DEFAULT = collections.Defaults.INSTANCE;

    private Defaults() {
    }
}
