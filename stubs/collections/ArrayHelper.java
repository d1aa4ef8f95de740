// Stand-in for the Kotlin runtime's array helpers (toList); one class with ArrayUtils.
package collections;

public class ArrayHelper extends ArrayUtils {
}
