// Stand-in for CameraX's TagBundle, written from its callers here.
package camera;

import android.util.ArrayMap;
import java.util.Map;

/** Tags attached to a capture, by key. */
public class Receipt {
    public static final Receipt EMPTY = new Receipt(new ArrayMap<>());

    public final Map tags;

    public Receipt(Map tags) {
        this.tags = tags;
    }
}
