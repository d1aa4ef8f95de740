// Stand-in for a Media3 state-update function of a merged lambda class, written from its callers here.
package u3;

import java.util.function.UnaryOperator;

/** A state update that sets the state to {@code value}. */
public class r_2 implements UnaryOperator<Object> {
    public final int value;
    public final int kind;

    public r_2(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object apply(Object state) {
        return value;
    }
}
