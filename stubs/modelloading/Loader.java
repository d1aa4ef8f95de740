// Stand-in for Glide's ModelLoader, written from its callers here.
package modelloading;

public interface Loader {
}
