// Stand-in for the Kotlin runtime's empty set, under the name the telemetry code reads it by.
package collections;

public final class EmptySetHolder {
    public static final EmptySet instance = EmptySet.INSTANCE;
}
