// Stand-in for Glide's UriLoader.LocalUriFetcherFactory, written from its callers here.
package y7;

public interface Resolver {
    com.bumptech.glide.load.data.e_2 createDataFetcher(android.net.Uri uri);
}
