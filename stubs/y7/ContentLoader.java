// Stand-in for Glide's UriLoader, written from its callers here.
package y7;

/** Loads content, file and android.resource uris through the fetchers its factory makes. */
public class ContentLoader implements Loader {
    public final Resolver factory;

    public ContentLoader(Resolver factory) {
        this.factory = factory;
    }
}
