package callbacks;

import base.FunctionBase;

/**
 * One-argument callback; argument and result are untyped, so callers must cast.
 */
public interface UnaryFunction extends FunctionBase
{
    Object invoke(Object obj);
}
