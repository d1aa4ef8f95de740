// Stand-in for Glide's ModelLoaderFactory, written from its callers here.
package loaders;

public interface LoaderFactory {
    Loader createLoader(LoaderRegistry registry);
}
