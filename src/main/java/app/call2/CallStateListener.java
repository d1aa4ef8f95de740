/*
 * Turns an integer state into a control code on the call handle, and variant chooses the mapping.
 * Variant 0 sends 2 for 2, 5 for 5 and 6 for everything else. Variant 1 forwards 1 to 5 unchanged
 * and ignores other values. Any other variant forwards 1, 2, 4 and 5, and ignores 3 and all other
 * values.
 */
package app.call2;

import callbacks.UnaryFunction;
import kotlin.Unit;

public final class CallStateListener implements UnaryFunction {
    public final int variant;
    public final CallV2Handle handle;

    public CallStateListener(CallV2Handle callV2Handle, int i) {
        this.variant = i;
        this.handle = callV2Handle;
    }

    @Override // callbacks.UnaryFunction
    public final Object invoke(Object obj) {
        // obj must be a non-null Integer; anything else fails the cast or the unboxing.
        int intValue = (Integer) obj;
        switch (this.variant) {
            case 0:
                CallV2Handle callV2Handle = this.handle;
                // Example: in variant 0 state 3 sends control(6), while variant 1 sends control(3)
                // and later variants send nothing.
                if (intValue != 2) {
                    if (intValue == 5) {
                        callV2Handle.control(5);
                    } else {
                        callV2Handle.control(6);
                    }
                } else {
                    callV2Handle.control(2);
                }
                return Unit.INSTANCE;
            case 1:
                CallV2Handle callV2Handle2 = this.handle;
                if (intValue == 1) {
                    callV2Handle2.control(1);
                } else if (intValue == 2) {
                    callV2Handle2.control(2);
                } else if (intValue == 3) {
                    callV2Handle2.control(3);
                } else if (intValue == 4) {
                    callV2Handle2.control(4);
                } else if (intValue == 5) {
                    callV2Handle2.control(5);
                }
                return Unit.INSTANCE;
            default:
                CallV2Handle callV2Handle3 = this.handle;
                if (intValue == 1) {
                    callV2Handle3.control(1);
                } else if (intValue == 2) {
                    callV2Handle3.control(2);
                } else if (intValue == 4) {
                    callV2Handle3.control(4);
                } else if (intValue == 5) {
                    callV2Handle3.control(5);
                }
                return Unit.INSTANCE;
        }
    }
}
