// Stand-in for the Kotlin runtime's bound function reference under another name; one class with refs.FunctionRef.
package functions;

public class MethodReference extends refs.FunctionRef {
    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags, kind);
    }
}
