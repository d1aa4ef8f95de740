// Stand-in for the Kotlin runtime's base of function references (FunctionReferenceImpl); one class with pf.FunctionReference, written from its callers here.
package runtime;

/** A reference to the named function of owner: its arity, name and JVM signature. */
public abstract class Lambda extends pf.FunctionReference {
    public Lambda(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
