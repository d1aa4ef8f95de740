// Stand-in for Glide's Resource, written from its callers here.
package u7;

public interface w_2 {
    Object get();
}
