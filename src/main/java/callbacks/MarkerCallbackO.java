/*
 * Declares an empty callback interface adding nothing beyond FunctionBase itself.
 */
package callbacks;

import base.FunctionBase;

public interface MarkerCallbackO extends FunctionBase {}
