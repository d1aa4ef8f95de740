// Stand-in for Glide's MultiModelLoaderFactory, written from its callers here.
package loaders;

/** Builds a loader from models of one class to data of another. */
public interface LoaderRegistry {
    Loader buildLoader(Class<?> modelClass, Class<?> dataClass);
}
