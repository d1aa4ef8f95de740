// Stand-in for the Kotlin runtime's FunctionReferenceImpl (a reference to a named function), written from its callers here.
package pf;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A function reference; {@code o} is the receiver it is bound to, or null. */
public class g extends FunctionReferenceImpl {
    public final Object o;

    public g(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags);
        this.o = receiver;
    }

    public g(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.o = null;
    }
}
