// Stand-in for CameraX's OptionsBundle (a fixed copy of a config), written from its callers here.
package cameraimpl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import l0.g;
import l0.s0_2;

public class Options implements Config {
    private final Map<g, Object> values = new LinkedHashMap<>();
    private final Map<g, s0_2> priorities = new LinkedHashMap<>();

    /** A copy of source's options, values and priorities as they are now. */
    public static Options from(Config source) {
        Options copy = new Options();
        for (g option : source.listOptions()) {
            copy.values.put(option, source.retrieve(option));
            copy.priorities.put(option, source.getPriority(option));
        }
        return copy;
    }

    @Override
    public Set<g> listOptions() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public s0_2 getPriority(g option) {
        return priorities.get(option);
    }

    @Override
    public Object retrieve(g option) {
        // An unset option gives null in this stub; CameraX's OptionsBundle throws
        // IllegalArgumentException for it.
        return values.get(option);
    }
}
