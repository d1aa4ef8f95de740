/*
 * Static helpers that wrap Context.checkSelfPermission and turn a camera's listed control modes
 * into lists of Integer. Each mode array is read from the characteristics by its key, cast to
 * int[], and boxed by listOf, which yields an empty list when the array is absent.
 */
package app.support.permission;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import capture.Action;

/**
 * Base type of the app's crypto keys, which also holds static helpers: permission checks and the
 * control modes a camera lists.
 */
public abstract class PermissionCompat {
    /** 0 when the permission is granted to this process, -1 when not. */
    public static int checkSelfPermission(Context context, String permission) {
        // Null is rejected here with a named message instead of being passed to the platform call.
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkSelfPermission(permission);
    }

    /**
     * Gives the same result as checkSelfPermission.
     */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** The requested AE mode when the camera lists it, else ON (1) when listed, else OFF (0). */
    public static Integer supportedAeMode(Action characteristics, int aeMode) {
        // Example: listed modes [0, 1, 2] with aeMode 3 give 1, listed [0] with aeMode 2 give 0,
        // and no list at all gives 0.
        List<Integer> modes = listOf((int[]) characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES));
        if (modes.contains(aeMode)) {
            return aeMode;
        }
        // contains boxes the int and compares by equals, so it matches the boxed modes by value.
        return modes.contains(1) ? 1 : 0;
    }

    public static List<Integer> afModes(Action characteristics) {
        return listOf((int[]) characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
    }

    public static List<Integer> awbModes(Action characteristics) {
        return listOf((int[]) characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES));
    }

    private static List<Integer> listOf(int[] values) {
        List<Integer> list = new ArrayList<>();
        // A key the camera does not list gives null here, which becomes an empty list, so callers
        // never get null.
        if (values != null) {
            for (int value : values) {
                list.add(value);
            }
        }
        return list;
    }
}
