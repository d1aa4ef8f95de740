// Stand-in for Glide's decode target, written from its callers here.
package imaging;

public class ImageTarget {
}
