// Stand-in for the Kotlin runtime's range helpers; one class with ranges.IntRangeUtils, written from its callers here.
package numbers;

public class IntRangeUtils extends ranges.IntRangeUtils {
}
