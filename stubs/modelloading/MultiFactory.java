// Stand-in for Glide's MultiModelLoaderFactory, written from its callers here.
package modelloading;

public interface MultiFactory {
    /** The registered loader from model class to data class. */
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
