// Stand-in for CameraX's device quirk list, written from its callers here.
package camera;

import java.util.ArrayList;
import java.util.List;

/** The quirks that apply to a camera; empty where no device quirk is known. */
public class Quirks {
    public final List<Object> all = new ArrayList<>();
}
