/*
 * Function0 that returns Boolean.FALSE for kind 0 and a new PermissionState for any other kind.
 */
package app.call2;

import app.support.permission.PermissionState;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;

    public ValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            default:
                return new PermissionState();
        }
    }
}
