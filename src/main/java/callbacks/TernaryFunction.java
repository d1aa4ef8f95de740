package callbacks;

import base.FunctionBase;

/**
 * Three-argument callback; arguments and result are untyped, so callers must cast.
 */
public interface TernaryFunction extends FunctionBase, of.q_2
{
    Object invoke(Object obj, Object obj2, Object obj3);

    /** The same call under the name of.q_2 callers use. */
    default Object d(Object obj, Object obj2, Object obj3) {
        return invoke(obj, obj2, obj3);
    }
}
