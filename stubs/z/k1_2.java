// Stand-in for an AndroidX DataStore edit block (sets one long preference), written from its callers here.
package z;

/** A block (mutable preferences, continuation) that sets key to value. */
public class k1_2 implements callbacks.p_2 {
    public final x2.d_2 key;
    public final Long value;

    public k1_2(x2.d_2 key, Long value, Object completion, int kind) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object h(Object preferences, Object continuation) {
        ((x2.b_2) preferences).c(key, value);
        return kotlin.Unit.INSTANCE;
    }
}
