// Stand-in for the Kotlin runtime's FunctionReferenceImpl (the base of a compiled function reference), written from its callers here.
package pf;

/** A reference to the named function of owner, taking arity arguments; the subclass does the call. */
public class FunctionReference {
    /**
     * There is no equals here, so references compare by identity; Kotlin's FunctionReference
     * compares name, signature, owner, arity, flags and receiver.
     */
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
