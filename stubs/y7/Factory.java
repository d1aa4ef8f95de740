// Stand-in for Glide's ModelLoaderFactory, written from its callers here.
package y7;

public interface Factory {
    Loader createLoader(Request request);
}
