// Stand-in for the Kotlin runtime's EmptyList; one class with collections.EmptyList.
package collections;

public class EmptyListValue extends EmptyList {
}
