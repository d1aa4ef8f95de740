// Stand-in for Media3's Util helpers, written from its callers here.
package media;

import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;

public final class MediaUtil {
    /** The library's log tag. */
    public static final String info = "Media3";

    private MediaUtil() {
    }

    /** A handler on this thread's looper, else the main looper; callback may be null. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /** The index of the first element at or after value (or at value when inclusive). */
    public static int searchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        while (index > 0 && array[index - 1] == value) {
            index--;
        }
        // With repeated equal values and inclusive set, this returns the first match; Media3's
        // binarySearchCeil returns the last.
        if (!inclusive) {
            while (index < array.length && array[index] == value) {
                index++;
            }
        }
        return index;
    }
}
