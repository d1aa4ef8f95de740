/*
 * Holds a bound method reference's metadata (arity, receiver, owner class, name, signature, flags,
 * kind) and answers invoke() by matching the receiver and method name against the one target it
 * knows, failing for any other.
 */
package functions;

import callbacks.ValueSupplier;
import io.polymorph.polymorph.BackgroundFileTransferWorker;

/**
 * Bound reference to a no-argument method (receiver::name). invoke() calls it directly and gives its
 * result, or Unit for a void method; subclasses bind other targets.
 */
public class SegmentHandler implements ValueSupplier {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int kind;

    public SegmentHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int syntheticFlags, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only a BackgroundFileTransferWorker receiver paired with the name "checkTransferActive"
        // is dispatched; any other receiver or name reaches the throw below.
        if (receiver instanceof BackgroundFileTransferWorker && "checkTransferActive".equals(name)) {
            ((BackgroundFileTransferWorker) receiver).checkTransferActive();
            // The dispatched method returns nothing, so Unit stands for its result.
            return kotlin.Unit.INSTANCE;
        }
        // The message is built from signature and owner.getName(), so owner must not be null here.
        throw new IllegalStateException("No method " + signature + " in " + owner.getName());
    }

    @Override
    public String toString() {
        return "function " + name;
    }
}
