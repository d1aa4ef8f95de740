// Stand-in for kotlinx-coroutines' NopCollector.
package cg;

/** A collector that drops every value. */
public final class u_2 implements bg.h_2 {
    public static final u_2 n = new u_2();

    private u_2() {
    }

    @Override
    public Object j(Object value, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
