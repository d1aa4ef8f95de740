// Stand-in for Glide's FileLoader.Factory, written from its callers here.
package model;

/** Loads files through the opener that {@code opener} makes. */
public class FileLoaderFactory {
    public final TaggedLoaderFactory opener;

    public FileLoaderFactory(TaggedLoaderFactory opener) {
        this.opener = opener;
    }
}
