// Stand-in for CameraX's capture node input, written from its callers here.
package k0;

import java.util.function.Consumer;

/** k: where capture errors are reported. */
public class a_2 {
    public Consumer<e_2> k;
}
