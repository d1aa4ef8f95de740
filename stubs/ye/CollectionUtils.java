// Stand-in for the Kotlin runtime's collection extension functions; one class with collections.CollectionUtils.
package ye;

public class CollectionUtils extends collections.CollectionUtils {
}
