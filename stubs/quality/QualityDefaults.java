// Stand-in for CameraX's default quality table, written from its callers here.
package quality;

import java.util.LinkedHashMap;

public class QualityDefaults {
    public static final LinkedHashMap TABLE = new LinkedHashMap();
}
