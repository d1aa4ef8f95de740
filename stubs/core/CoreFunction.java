// Stand-in for the Kotlin runtime's adapter of a function value, written from its callers here.
package core;

import kotlin.jvm.functions.Function1;

/** A one-argument function that hands its argument on to the function it wraps. */
public final class CoreFunction implements Function1<Object, Object> {
    public final int kind;
    public final Function1 function;

    public CoreFunction(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object invoke(Object value) {
        return function.invoke(value);
    }
}
