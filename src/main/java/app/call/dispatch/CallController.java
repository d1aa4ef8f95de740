/*
 * Defines four fixed video qualities as shared instances, each holding its candidate sizes in
 * order of preference.
 */
package app.call.dispatch;

import android.util.Size;

import java.util.Arrays;
import java.util.List;

/** A video quality with its typical sizes, most preferred first. */
public class CallController {
    /**
     * A quality can list more than one size. For example, UHD accepts both 3840x2160 and
     * 4096x2160.
     */
    public static final CallController UHD = new CallController("UHD", new Size(3840, 2160), new Size(4096, 2160));
    public static final CallController FHD = new CallController("FHD", new Size(1920, 1080), new Size(1920, 1088));
    public static final CallController HD = new CallController("HD", new Size(1280, 720));
    public static final CallController SD = new CallController("SD", new Size(720, 480), new Size(640, 480));
    /** Every quality, highest first. */
    public static final List<CallController> VALUES = Arrays.asList(UHD, FHD, HD, SD);
    /**
     * DEFAULT is the same instance as FHD, so identity comparisons against either one match.
     */
    public static final CallController DEFAULT = FHD;

    public final String name;
    public final List<Size> sizes;

    public CallController(String name, Size... sizes) {
        this.name = name;
        // Arrays.asList keeps the array's fixed size: set works on the list, but add and remove
        // throw.
        this.sizes = Arrays.asList(sizes);
    }
}
