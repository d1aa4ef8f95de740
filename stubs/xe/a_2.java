// Stand-in for the Kotlin runtime's Function marker interface, written from its callers here.
package xe;

/** Marker of a function-typed value. */
public interface a_2 extends kotlin.Function {
}
