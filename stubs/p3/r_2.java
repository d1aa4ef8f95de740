// Stand-in for Media3's NetworkTypeObserver, written from its callers here.
package p3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Tells the current network type (C.NETWORK_TYPE_*: 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 cellular, 7 ethernet, 8 other, 9 5G). */
public final class r_2 implements util.NetworkWatcher.TypeSource {
    private static r_2 instance;
    private final ConnectivityManager connectivity;

    private r_2(Context context) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The shared observer. */
    public static synchronized r_2 a(Context context) {
        if (instance == null) {
            instance = new r_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public int b() {
        return getNetworkType();
    }

    @Override
    public int getNetworkType() {
        // Queries ConnectivityManager on every call; Media3's NetworkTypeObserver returns the type
        // cached by its connectivity broadcast receiver.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // WiMAX counts as wifi here, while Media3 reports it as 4G.
            case ConnectivityManager.TYPE_WIMAX:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return cellular(info.getSubtype());
            default:
                return 8;
        }
    }

    private static int cellular(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 9;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return 6;
            default:
                return 4;
        }
    }
}
