// Stand-in for CameraX camera-pipe's Quirks as its quirk detector builds them; one class with impl.Quirks.
package quirks;

import java.util.List;

public class QuirkList extends impl.Quirks {
    public QuirkList(List quirks) {
        super(quirks);
    }

    /** Logs the quirks a camera has. */
    public static void log(QuirkList quirks) {
        android.util.Log.d("CameraQuirks", "camera2 CameraQuirks = " + quirks);
    }
}
