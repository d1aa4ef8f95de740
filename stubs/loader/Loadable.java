// Stand-in for Media3's Loader.Loadable, written from its callers here.
package loader;

/** Marks a unit of media that a loader loads. */
public interface Loadable {
}
