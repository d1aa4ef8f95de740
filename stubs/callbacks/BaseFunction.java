// Stand-in for the Kotlin runtime's Function type, written from its callers here.
package callbacks;

/** Any function value, whatever its arity. */
public interface BaseFunction extends kotlin.Function<Object> {
}
