// Stand-in for the Kotlin runtime's EmptyList; one class with collections.EmptyList, written from its callers here.
package app.collections;

/** The shared empty, read-only list. */
public final class EmptyListHolder extends collections.EmptyList {
    public static final EmptyListHolder INSTANCE = new EmptyListHolder();

    private EmptyListHolder() {
    }
}
