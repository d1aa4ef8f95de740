// Stand-in for Glide's asset file descriptor initializer and GifDrawableEncoder, merged under one name, written from its callers here.
package adapters;

/** Sets an asset file descriptor on a media retriever, and writes GIF drawables out as their bytes. */
public class StringHasherAdapter {

    /**
     * Has no behavior here; Glide's classes set the descriptor and encode the drawable.
     */
    public StringHasherAdapter() {
    }
}
