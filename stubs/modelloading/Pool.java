// Stand-in for Glide's FileLoader.FileOpener, chosen by kind, written from its callers here.
package modelloading;

public class Pool {
    public final int kind;

    public Pool(int kind) {
        this.kind = kind;
    }
}
