// Stand-in for Glide's GlideExperiments, written from its callers here.
package experiments;

import java.util.Map;

/** The enabled experiments, by experiment class. */
public class ExperimentFlags {
    public final Map<Class<?>, Object> flags;

    public ExperimentFlags(Map<Class<?>, Object> flags) {
        this.flags = flags;
    }
}
