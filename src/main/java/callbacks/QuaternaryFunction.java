/*
 * Declares a four-argument callback whose invoke returns one Object result.
 */
package callbacks;

import base.FunctionBase;

public interface QuaternaryFunction extends FunctionBase
{
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
