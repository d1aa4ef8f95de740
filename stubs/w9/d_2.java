// Stand-in for Play services' GoogleApiAvailabilityLight; Play services are absent here.
package w9;

import android.content.Context;

public class d_2 {
    public static final d_2 d = new d_2();

    /** The availability of Play services at minApkVersion: always SERVICE_MISSING (1) here. */
    public int b(Context context, int minApkVersion) {
        return 1;
    }
}
