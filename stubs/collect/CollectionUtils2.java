// Stand-in for the Kotlin runtime's collection extension functions; one class with collections.CollectionUtils2, written from its callers here.
package collect;

public class CollectionUtils2 extends collections.CollectionUtils2 {
}
