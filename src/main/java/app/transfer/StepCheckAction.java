/*
 * Packages a call to TokenBinding.check, with the stored condition, driver and share action, as a
 * no-argument function that returns Unit. The Lambda superclass is given arity 0 and a name and
 * signature string for that check. Both values of kind run exactly the same check, so kind does
 * not change behaviour.
 */
package app.transfer;

import app.camera2.TokenBinding;
import callbacks.ValueSupplier;
import pf.FunctionReference;
import pf.Lambda;
import kotlin.Unit;

public final class StepCheckAction extends Lambda implements ValueSupplier {
    public final int kind;
    public final ValueSupplier condition;
    public final TokenBinding driver;
    public final ShareAction action;

    public StepCheckAction(ValueSupplier valueSupplier, TokenBinding tokenBinding, ShareAction shareAction, int kind) {
        super(0, FunctionReference.class, "check", "step$lambda$0$check(Lkotlin/jvm/functions/Function0;Lio/polymorph/polymorph/CloudUploadNativeDriver;Lio/polymorph/polymorph/CloudUploadNativeCoordinator$Action;)V", 0);
        this.kind = kind;
        this.condition = valueSupplier;
        this.driver = tokenBinding;
        this.action = shareAction;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TokenBinding.check(this.condition, this.driver, this.action);
                return Unit.INSTANCE;
            default:
                TokenBinding.check(this.condition, this.driver, this.action);
                return Unit.INSTANCE;
        }
    }
}
