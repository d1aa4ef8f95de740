// Stand-in for CameraX's Config (a read-only set of options with priorities), written from its callers here.
package cameraimpl;

import java.util.Set;

import l0.g;
import l0.s0_2;

public interface Config {
    Set<g> listOptions();

    s0_2 getPriority(g option);

    /** The value of option, or null when unset. */
    Object retrieve(g option);
}
