// Stand-in for Glide's FileLoader, written from its callers here.
package modelloading;

/** Loads files through the opener. */
public class FileLoader implements Loader {
    public final Pool opener;
    public final int kind;

    public FileLoader(Pool opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }
}
