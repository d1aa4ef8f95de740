/*
 * Neither kind suspends. Kind 1 appends the value and answers Unit. Any other kind compares field
 * a of both objects: a value with a of 4 against an owner with a of 5 gives true, and a value of
 * another type gives false.
 */
package app.async;

import kotlin.jvm.functions.Function2;

/**
 * Steps (value, continuation) that never suspend. Kind 1: the processing queue in owner (an a0.a_2)
 * queues the received item. Kind 3: DataStore's skip test, true for data no newer than owner (the
 * state already emitted).
 */
public class HandlerBlock implements Function2<Object, Object, Object> {
    public final Object owner;
    public final int kind;

    public HandlerBlock(Object owner, Object completion, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        if (kind == 1) {
            ((ye.g) ((a0.a_2) owner).f).addLast(value);
            return kotlin.Unit.INSTANCE;
        }
        return value instanceof t2.c_2 && ((t2.c_2) value).a <= ((t2.r0_2) owner).a;
    }
}
