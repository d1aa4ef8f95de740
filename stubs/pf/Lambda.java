// Stand-in for the Kotlin runtime's base of compiled lambdas (here built like a function reference), written from its callers here.
package pf;

/** A lambda built as a reference to the named function of owner. */
public class Lambda extends FunctionReference implements j_2 {
    public Lambda(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
