// Stand-in for the Kotlin runtime's map builders; one class with collections.MapUtils, written from its callers here.
package collect;

public class MapUtils extends collections.MapUtils {
}
