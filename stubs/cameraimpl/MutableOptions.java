// Stand-in for CameraX's MutableOptionsBundle as its config callers see it; one class with l0.q1_2, written from its callers here.
package cameraimpl;

import java.util.LinkedHashSet;
import java.util.Set;

import l0.g;
import l0.s0_2;

public class MutableOptions extends l0.q1_2 implements ReadableConfig {
    /** A new empty bundle. */
    public static MutableOptions create() {
        return new MutableOptions();
    }

    /** Sets option to value at priority, unless it is already set at a higher one. */
    public void insertOption(g option, s0_2 priority, Object value) {
        y(option, priority, value);
    }

    @Override
    public Set<g> listOptions() {
        return new LinkedHashSet<>(values.keySet());
    }

    @Override
    public s0_2 getPriority(g option) {
        return priorityOf(option);
    }

    @Override
    public Object retrieve(g option) {
        return values.get(option);
    }
}
