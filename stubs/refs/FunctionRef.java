// Stand-in for the Kotlin runtime's bound function reference (FunctionReferenceImpl), written from its callers here.
package refs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A reference to the named no-argument method of its receiver; invoke() calls it. */
public class FunctionRef extends pf.g {
    public final int kind;
    public final Class ownerClass;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
        this.ownerClass = owner;
    }

    public Object invoke() {
        try {
            // The method is found by name alone and called with no arguments, ignoring signature
            // and arity; Kotlin's generated subclasses call their target directly.
            Method method = ((Class<?>) (ownerClass != null ? ownerClass : o.getClass())).getDeclaredMethod(getName());
            method.setAccessible(true);
            Object result = method.invoke(o);
            return method.getReturnType() == void.class ? kotlin.Unit.INSTANCE : result;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + getName() + " on " + o, e);
        }
    }
}
