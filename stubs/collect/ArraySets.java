// Stand-in for the Kotlin runtime's setOf over an array; one class with collections.ArrayUtils.
package collect;

public class ArraySets extends collections.ArrayUtils {
}
