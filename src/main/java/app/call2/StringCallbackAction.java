/*
 * Forwards a string to a delegate function, then runs a completion supplier, and returns Unit.
 * Every mode value runs the same two steps in this order: the delegate first, the completion
 * second.
 */
package app.call2;

import callbacks.ValueSupplier;

public final class StringCallbackAction implements of.l_2 {
    public final of.l_2 delegate;
    public final ValueSupplier completion;
    public final int mode;

    public StringCallbackAction(of.l_2 function, ValueSupplier action, int i) {
        this.mode = i;
        this.delegate = function;
        this.completion = action;
    }

    @Override
    public final Object c(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        switch (i) {
            case 0:
                this.delegate.c(str);
                this.completion.invoke();
                break;
            default:
                this.delegate.c(str);
                this.completion.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
