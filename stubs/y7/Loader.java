// Stand-in for Glide's ModelLoader; one class with modelloading.Loader.
package y7;

public interface Loader extends modelloading.Loader {
}
