// Stand-in for the Kotlin runtime's empty list; one class with collections.EmptyList, written from its callers here.
package collect;

public final class EmptyListHolder extends collections.EmptyList {
    public static final EmptyListHolder INSTANCE = new EmptyListHolder();

    private EmptyListHolder() {
    }
}
