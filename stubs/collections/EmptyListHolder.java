// Stand-in for the Kotlin runtime's empty list, under the name the reminder code reads it by.
package collections;

public final class EmptyListHolder {
    public static final EmptyList instance = EmptyList.INSTANCE;
}
