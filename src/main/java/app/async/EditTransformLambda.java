/*
 * Calls the wrapped function with the preferences it receives, drops that function's result and
 * answers Unit at once, so the block never suspends.
 */
package app.async;

/** JavaDataStorage.edit's block: hands the mutable preferences to the caller's function (a kotlin Function1). */
public class EditTransformLambda implements callbacks.p_2 {
    public final kotlin.jvm.functions.Function1<Object, Object> function;

    public EditTransformLambda(kotlin.jvm.functions.Function1<Object, Object> function, Object completion, int kind) {
        this.function = function;
    }

    @Override
    public Object h(Object preferences, Object continuation) {
        function.invoke(preferences);
        return kotlin.Unit.INSTANCE;
    }
}
