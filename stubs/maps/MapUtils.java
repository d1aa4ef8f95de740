// Stand-in for the Kotlin runtime's map helpers; one class with collections.MapUtils, written from its callers here.
package maps;

/** Map helpers. */
public class MapUtils extends collections.MapUtils {
}
