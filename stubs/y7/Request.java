// Stand-in for Glide's MultiModelLoaderFactory; one class with modelloading.MultiFactory.
package y7;

public interface Request extends modelloading.MultiFactory {
}
