// Stand-in for Media3's Consumer, written from its callers here.
package common;

public interface Consumer<T> {
    void accept(T value);
}
