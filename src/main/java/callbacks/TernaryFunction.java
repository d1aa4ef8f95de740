package callbacks;

import base.FunctionBase;

/**
 * Three-argument callback; arguments and result are untyped, so callers must cast.
 */
public interface TernaryFunction extends FunctionBase
{
    Object invoke(Object obj, Object obj2, Object obj3);
}
