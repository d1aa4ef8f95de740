// Stand-in for the Kotlin runtime's base of function references (FunctionReferenceImpl), written from its callers here.
package runtime;

/** A reference to the named function of owner: its arity, name and JVM signature. */
public abstract class Lambda {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public Lambda(int arity, Class owner, String name, String signature, int flags) {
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
