// Stand-in for the Kotlin runtime's empty list; one class with collections.EmptyList.
package collect;

public final class EmptyItemList extends collections.EmptyList {
    public static final EmptyItemList INSTANCE = new EmptyItemList();

    private EmptyItemList() {
    }
}
