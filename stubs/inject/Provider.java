// Stand-in for a javax.inject-style provider, written from its callers here.
package inject;

public interface Provider<T> {
    T get();
}
