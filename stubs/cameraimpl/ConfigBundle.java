// Stand-in for CameraX's OptionsBundle as camera-pipe's factory copies it; one class with cameraimpl.Options.
package cameraimpl;

import java.util.Set;
import l0.g;
import l0.s0_2;

/** A fixed copy of a config's options, values and priorities. */
public final class ConfigBundle implements ReadableConfig {
    public final Options options;

    private ConfigBundle(Options options) {
        this.options = options;
    }

    public static ConfigBundle copyOf(Config source) {
        return new ConfigBundle(Options.from(source));
    }

    @Override
    public Set<g> listOptions() {
        return options.listOptions();
    }

    @Override
    public s0_2 getPriority(g option) {
        return options.getPriority(option);
    }

    @Override
    public Object retrieve(g option) {
        return options.retrieve(option);
    }
}
