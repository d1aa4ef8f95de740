// Stand-in for the Kotlin runtime's array extension functions; one class with collections.ArrayUtils, written from its callers here.
package ye;

public class ArrayUtils extends collections.ArrayUtils {
}
