// Stand-in for kotlinx-coroutines' "there are subscribers" predicate of the Lazily start, written from its callers here.
package bg;

import kotlin.jvm.functions.Function2;

/** A predicate (count, continuation): the subscriber count is above zero. */
public class f0_2 implements Function2<Object, Object, Object> {
    public f0_2(int arity, Object completion, int kind) {
    }

    @Override
    public Object invoke(Object count, Object continuation) {
        return (Integer) count > 0;
    }
}
