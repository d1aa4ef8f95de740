// Stand-in for Glide's image decoder source, written from its callers here.
package imaging;

public class ImageSource {
}
