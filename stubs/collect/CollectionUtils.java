// Stand-in for the Kotlin runtime's collection extension functions; one class with collections.CollectionUtils, written from its callers here.
package collect;

public class CollectionUtils extends collections.CollectionUtils {
}
