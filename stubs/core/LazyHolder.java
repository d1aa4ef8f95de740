// Stand-in for the Kotlin runtime's lazy (synchronized), written from its callers here.
package core;

import java.lang.reflect.Method;

/** A value made once by its initializer (a function object with invoke()), on first getValue. */
public class LazyHolder<T> implements kotlin.Lazy<T> {
    private static final Object UNSET = new Object();
    private Object initializer;
    private volatile Object value = UNSET;

    public LazyHolder(Object initializer) {
        this.initializer = initializer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        Object v = value;
        if (v != UNSET) return (T) v;
        synchronized (this) {
            if (value == UNSET) {
                value = invoke(initializer);
                initializer = null;
            }
            return (T) value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }

    /** Calls invoke() of a no-argument function object. */
    public static Object invoke(Object function) {
        // Unlike Kotlin's lazy, which takes only a Function0, this stub also finds a public
        // no-argument invoke by reflection and throws IllegalArgumentException when there is none.
        if (function instanceof kotlin.jvm.functions.Function0) return ((kotlin.jvm.functions.Function0<?>) function).invoke();
        try {
            Method method = function.getClass().getMethod("invoke");
            method.setAccessible(true);
            return method.invoke(function);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw LazyHolder.<RuntimeException>sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a function: " + function, e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> E sneaky(Throwable error) throws E {
        throw (E) error;
    }
}
