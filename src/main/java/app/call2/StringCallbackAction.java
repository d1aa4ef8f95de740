package app.call2;

import app.call.Action;

public final class StringCallbackAction implements of.l_2 {
    public final of.l_2 delegate;
    public final Action completion;
    public final int mode;

    public StringCallbackAction(of.l_2 function, Action action, int i) {
        this.mode = i;
        this.delegate = function;
        this.completion = action;
    }

    /**
     * Every mode forwards the string to the delegate first and runs completion only after the
     * delegate returns. A delegate exception skips completion.
     */
    @Override
    public final Object c(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        switch (i) {
            case 0:
                this.delegate.c(str);
                this.completion.run();
                break;
            default:
                this.delegate.c(str);
                this.completion.run();
                break;
        }
        return xe.l_2.a;
    }
}
