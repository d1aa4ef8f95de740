// Stand-in for the Kotlin runtime's lazy; one class with core.LazyHolder, written from its callers here.
package lazy;

public class LazyHolder<T> extends core.LazyHolder<T> {
    public LazyHolder(Object initializer) {
        super(initializer);
    }
}
