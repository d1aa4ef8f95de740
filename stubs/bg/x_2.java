// Stand-in for two flow collectors (WorkManager's constraint-state listener, kind 3; camera-pipe's camera-state listener, kind 4), written from their callers here.
package bg;

/** Hands each value to the listener: kind 3 as (work spec, constraints state), kind 4 as (camera id, state). */
public class x_2 implements h_2 {
    public final Object a;
    public final int kind;
    public final Object c;

    public x_2(Object a, int kind, Object c) {
        this.a = a;
        this.kind = kind;
        this.c = c;
    }

    @Override
    public Object j(Object value, Object continuation) {
        if (kind == 3) {
            ((c7.i) a).e(c, value);
        } else {
            ((z.z_2) c).a((String) a, value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
