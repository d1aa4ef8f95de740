// Stand-in for a Kotlin bound function reference (FunctionReferenceImpl) used as a no-argument function, written from its callers here.
package app.handler;

/** A bound reference to a no-argument method of its receiver; invoke() calls it. */
public final class SegmentHandler implements callbacks.ValueSupplier {
    public final refs.FunctionRef ref;

    public SegmentHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        this.ref = new refs.FunctionRef(arity, receiver, owner, name, signature, flags, extraFlags, kind);
    }

    @Override
    public Object invoke() {
        return ref.invoke();
    }
}
