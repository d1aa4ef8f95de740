/*
 * Each invoke builds a fresh copy through create, stores the argument on it, and runs it. label
 * records how far the run got, so a resumption after a suspension continues from there. Kind 10
 * runs the migration list in order, passing each the argument and this continuation. Any other
 * kind awaits the first value of the store's data flow.
 */
package app.async;

import java.util.List;

import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import continuations.ContinuationImpl2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A settings store's suspend lambda, chosen by kind: 0 reads the first preferences of the store in
 * target, hands them to callback and returns them; 10 runs the migrations in target (suspend
 * functions of the store) one after another.
 */
public final class StoreCoroutine extends ContinuationImpl2 implements Function2<Object, Object, Object> {
    public final Object target;
    public final UnaryFunction callback;
    public final int kind;
    public Object argument;
    public int label;

    public StoreCoroutine(Object target, UnaryFunction callback, Continuation<Object> completion, int kind) {
        super(2, completion);
        this.target = target;
        this.callback = callback;
        this.kind = kind;
    }

    public StoreCoroutine(List migrations, Continuation<Object> completion, int kind) {
        this(migrations, null, completion, kind);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        StoreCoroutine coroutine = new StoreCoroutine(target, callback, (Continuation<Object>) completion, kind);
        coroutine.argument = value;
        return (Continuation) coroutine;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return ((StoreCoroutine) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A resumption that carries a failure rethrows it here, before any step runs.
        ResultKt.throwOnFailure(result);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (kind == 10) {
            List migrations = (List) target;
            while (label < migrations.size()) {
                // label advances before the call, so a migration that suspends is not run again on
                // resumption. For example, suspending in migration 0 resumes with label 1.
                Object step = ((BinaryFunction) migrations.get(label++)).invoke(argument, this);
                if (step == suspended) {
                    return step;
                }
            }
            return Unit.INSTANCE;
        }
        if (label == 0) {
            label = 1;
            // If first completes without suspending, result already holds the preferences.
            // Otherwise the resumed result carries them, with label already 1.
            result = FlowKt.first(((SettingsStore) target).dataStore.getData(), (Continuation) this);
            if (result == suspended) {
                return result;
            }
        }
        callback.invoke(result);
        return result;
    }
}
