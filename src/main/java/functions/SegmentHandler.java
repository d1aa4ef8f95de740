package functions;

import callbacks.ValueSupplier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bound reference to a no-argument method (receiver::name). invoke() calls it and gives its result,
 * or Unit for a void method.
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
        try {
            Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            Object result = method.invoke(receiver);
            return method.getReturnType() == void.class ? core.Unit.INSTANCE : result;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No method " + signature + " in " + owner.getName(), e);
        }
    }

    @Override
    public String toString() {
        return "function " + name;
    }
}
