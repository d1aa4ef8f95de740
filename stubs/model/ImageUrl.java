// Stand-in for Glide's GlideUrl, written from its callers here.
package model;

/** A URL to load an image from, with its headers. */
public class ImageUrl {
    public final String url;
    public final java.util.Map<String, String> headers;

    public ImageUrl(String url, java.util.Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
