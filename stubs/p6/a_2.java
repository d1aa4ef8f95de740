// Stand-in for a flow collector that hands each value to a listener (kind 0: a c2.a_2; kind 3: a z.j3_2), written from its callers here.
package p6;

public class a_2 implements bg.h_2 {
    public final Object listener;
    public final int kind;

    public a_2(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object j(Object value, Object continuation) {
        if (kind == 0) {
            ((c2.a_2) listener).a(value);
        } else {
            ((z.j3_2) listener).a(value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
