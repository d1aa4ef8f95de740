// Stand-in for AndroidX credentials' Play-services base controller helpers, written from its callers here.
package n2;

import android.content.Intent;
import android.os.ResultReceiver;

public class b_2 {
    /** Play services status codes after which a request may be retried: network error, connection suspended. */
    public static final java.util.Set<Integer> b = java.util.Set.of(7, 20);

    /** Fills the hidden activity's intent: the flow type, the receiver of its result, no animation. */
    public static void a(ResultReceiver receiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        intent.putExtra("ACTIVITY_REQUEST_CODE", 1);
        // The receiver goes in unchanged here; the AndroidX helper first copies it through a
        // Parcel so that only a plain ResultReceiver crosses processes.
        intent.putExtra("RESULT_RECEIVER", receiver);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
}
