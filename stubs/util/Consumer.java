// Stand-in for a one-argument consumer (androidx.core Consumer), written from its callers here.
package util;

public interface Consumer<T> {
    void accept(T value);
}
