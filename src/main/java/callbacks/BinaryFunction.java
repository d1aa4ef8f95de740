/*
 * Declares a two-argument callback whose invoke returns one Object result.
 */
package callbacks;

import base.FunctionBase;

public interface BinaryFunction extends FunctionBase
{
    Object invoke(Object obj, Object obj2);
}
