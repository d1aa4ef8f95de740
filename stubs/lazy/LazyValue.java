// Stand-in for the Kotlin runtime's lazy; one class with core.LazyHolder, written from its callers here.
package lazy;

public class LazyValue<T> extends core.LazyHolder<T> {
    public LazyValue(Object initializer) {
        super(initializer);
    }
}
