// Stand-in for the Kotlin runtime's map builders; one class with collections.MapUtils, written from its callers here.
package ye;

public class MapUtils extends collections.MapUtils {
}
