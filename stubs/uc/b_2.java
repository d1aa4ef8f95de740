// Stand-in for a Media3 analytics event of a merged lambda class, written from its callers here.
package uc;

import java.util.function.IntConsumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An event of type {@code kind}, handed to listeners that take one; others ignore it, as AnalyticsListener's defaults do. */
public class b_2 implements Function1<Object, Unit> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object listener) {
        if (listener instanceof IntConsumer) {
            ((IntConsumer) listener).accept(kind);
        }
        return Unit.INSTANCE;
    }
}
