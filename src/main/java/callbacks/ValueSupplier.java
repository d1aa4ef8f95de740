package callbacks;

import base.FunctionBase;

/**
 * Zero-argument callback; invoke returns whatever value it produces, possibly null.
 */
public interface ValueSupplier extends FunctionBase, of.a_2, kotlin.jvm.functions.Function0<Object>
{
    Object invoke();

    /** The same call under the name of.a_2 callers use. */
    default Object a() {
        return invoke();
    }

    /** The same call under the name Supplier callers use. */
    default Object get() {
        return invoke();
    }

    /** The same call under the name Callable callers use. */
    default Object call() {
        return invoke();
    }
}
