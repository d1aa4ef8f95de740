package callbacks;

import base.FunctionBase;

/**
 * One-argument callback; argument and result are untyped, so callers must cast.
 */
public interface UnaryFunction extends FunctionBase, of.l_2, kotlin.jvm.functions.Function1<Object, Object>
{
    Object invoke(Object obj);

    /** The same call under the name of.l_2 callers use. */
    default Object c(Object obj) {
        return invoke(obj);
    }
}
