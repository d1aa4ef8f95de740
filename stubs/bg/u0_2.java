// Stand-in for two predicates of kotlinx-coroutines and DataStore (kind 0: the command is STOP; kind 1: the state is not final), written from their callers here.
package bg;

import kotlin.jvm.functions.Function2;

/** A predicate (value, continuation) that never suspends. */
public class u0_2 implements Function2<Object, Object, Object> {
    public final int kind;

    public u0_2(int arity, Object completion, int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return kind == 0 ? value == q0_2.STOP : !(value instanceof t2.j0_2);
    }
}
