// Stand-in for CameraX's registry of video profile tables, written from its callers here.
package quality;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public class QualityTables {
    public static final String TAG = "QualityTables";
    /** Each video profile with its table, built on first use. */
    public static final Lazy ENTRIES = LazyKt.lazy(LinkedHashMap::new);
}
