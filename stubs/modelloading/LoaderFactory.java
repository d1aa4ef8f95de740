// Stand-in for Glide's ModelLoaderFactory, written from its callers here.
package modelloading;

public interface LoaderFactory {
    Loader createFetcher(MultiFactory factory);
}
