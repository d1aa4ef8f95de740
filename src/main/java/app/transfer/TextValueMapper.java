/*
 * Function object that answers a je.CallRoute with success and the stored text, then returns Unit.
 */
package app.transfer;

import callbacks.UnaryFunction;

/** Answers the method call it is given with the text. */
public final class TextValueMapper implements UnaryFunction {
    public final String text;
    public final int kind;

    public TextValueMapper(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    /**
     * Any argument other than a je.CallRoute fails with ClassCastException.
     */
    @Override
    public Object invoke(Object route) {
        ((je.CallRoute) route).success(text);
        return kotlin.Unit.INSTANCE;
    }
}
