// Stand-in for a one-argument function of the Kotlin runtime as a receive transform applies it.
package core;

public interface Transformer extends java.util.function.Function<Object, Object> {
}
