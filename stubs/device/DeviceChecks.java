// Stand-in for CameraX camera-pipe's device checks behind ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.
package device;

import android.os.Build;

/** Whether this device's build fields name one whose still capture fails while video is bound. */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    public static boolean isAffectedDevice() {
        return "itel".equalsIgnoreCase(Build.BRAND) && Build.DEVICE.toLowerCase().startsWith("itel");
    }

    public static boolean isAffectedModel() {
        return "moto e13".equalsIgnoreCase(Build.MODEL) || "moto e20".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isAffectedProduct() {
        return "BLU".equalsIgnoreCase(Build.BRAND) && "studio x10".equalsIgnoreCase(Build.PRODUCT);
    }

    public static boolean isAffectedHardware() {
        return "mt6762".equalsIgnoreCase(Build.HARDWARE) && "positivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isAffectedBoard() {
        return "sp9863a".equalsIgnoreCase(Build.BOARD);
    }

    public static boolean isAffectedBrand() {
        return "positivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isAffectedBuild() {
        return "infinix".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT == 30;
    }
}
