package callbacks;

import base.FunctionBase;

/**
 * Zero-argument callback; invoke returns whatever value it produces, possibly null.
 */
public interface ValueSupplier extends FunctionBase
{
    Object invoke();
}
