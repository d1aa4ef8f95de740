// Stand-in for Glide's URL stream loader factories (kind 19 java.net.URL), written from its callers here.
package media.effect;

/** Makes loaders that open URLs as streams; kind picks the model type. */
public class UrlStreamFactory {
    public final int kind;

    public UrlStreamFactory(int kind) {
        this.kind = kind;
    }
}
