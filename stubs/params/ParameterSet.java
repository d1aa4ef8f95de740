// Stand-in for camera-pipe's session parameters, written from its callers here.
package params;

import java.util.HashMap;

/** Capture-session parameters by key. */
public class ParameterSet extends HashMap<Object, Object> {
}
