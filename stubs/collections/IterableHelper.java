// Stand-in for the Kotlin runtime's collectionSizeOrDefault; one class with CollectionUtils2.
package collections;

public class IterableHelper extends CollectionUtils2 {
}
