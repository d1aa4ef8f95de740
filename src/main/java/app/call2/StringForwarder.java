/*
 * Takes a string, passes it to the next function, then calls the finisher, and returns Unit.
 */
package app.call2;

import app.call.dispatch.DispatchCallable;

public final /* synthetic */ class StringForwarder implements of.l_2 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ of.l_2 next;
    public final /* synthetic */ DispatchCallable finisher;
    public /* synthetic */ StringForwarder(of.l_2 unaryFunction, DispatchCallable finisher, int n) {
        this.mode = n;
        this.next = unaryFunction;
        this.finisher = finisher;
    }

    @Override
    public final Object c(Object a) {
        int mode = this.mode;
        String claim = (String) a;
        // Both modes behave the same: a null string throws before next runs, and finisher runs
        // only after next returns normally.
        switch (mode) {

            case 0:
                claim.getClass();
                String nextPath = claim;
                this.next.c(nextPath);
                finisher.call();
                break;
            default:
                claim.getClass();
                String callbackUrl = claim;
                this.next.c(callbackUrl);
                finisher.call();
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
