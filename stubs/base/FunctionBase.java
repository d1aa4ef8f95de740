// Stand-in for the Kotlin runtime's Function marker interface, written from its callers here.
package base;

/** Marker of every function-typed value. */
public interface FunctionBase extends kotlin.Function<Object>, callbacks.BaseFunction {
}
