// Stand-in for the Kotlin runtime's read-only collection marker, written from its callers here.
package markers;

/** Marks an iterator or collection whose contents cannot be changed through it. */
public interface ReadOnlyMarker {
}
