// Stand-in for the Kotlin runtime's FunctionReferenceImpl; one class with pf.g, written from its callers here.
package pf;

public class FunctionReference extends g {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
