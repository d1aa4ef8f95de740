// Stand-in for the Kotlin runtime's collection helpers; one class with collections.CollectionUtils, written from its callers here.
package collect;

/** Collection helpers. */
public class CollectionHelpers extends collections.CollectionUtils {
}
