// Stand-in for assorted small library helpers (Flutter path utilities, CameraX thread checks, coroutine context joining, MPEG-TS PCR reading), written from their callers here.
package a;

import android.content.Context;
import android.os.Looper;

/** Static helpers shared by several bundled libraries. */
public class a_2 {

    /** The app's Flutter data directory (where the Dart side keeps its documents), as a path. */
    public static String m(Context context) {
        return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
    }

    /** Whether the calling thread is the main thread. */
    public static boolean o() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Throws unless called on the main thread. */
    public static void e() {
        if (!o()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    /** Joins two coroutine contexts, the right one's elements replacing the left one's. */
    public static cf.h_2 t(cf.h_2 left, cf.h_2 right) {
        return left.t(right);
    }

    /**
     * Reads the program clock reference of the 188-byte transport packet at {@code start} when it
     * belongs to {@code pcrPid}; otherwise returns the unset time (Long.MIN_VALUE + 1).
     */
    public static long w(p3.s_2 packet, int start, int pcrPid) {
        // Reads by absolute index and never writes to the packet, so the caller's read position
        // stays where it was, unlike the library's reader, which moves the buffer's position as it
        // reads.
        byte[] d = packet.a;
        long unset = -9223372036854775807L;
        int left = packet.c - start;
        if (left < 5) {
            return unset;
        }
        int header = ((d[start] & 0xFF) << 24) | ((d[start + 1] & 0xFF) << 16) | ((d[start + 2] & 0xFF) << 8)
                | (d[start + 3] & 0xFF);
        if ((header & 0x800000) != 0 || ((header >> 8) & 0x1FFF) != pcrPid || (header & 0x20) == 0) {
            return unset;
        }
        int fieldLength = d[start + 4] & 0xFF;
        if (fieldLength < 7 || left < 12 || (d[start + 5] & 0x10) == 0) {
            return unset;
        }
        int p = start + 6;
        return ((d[p] & 0xFFL) << 25) | ((d[p + 1] & 0xFFL) << 17) | ((d[p + 2] & 0xFFL) << 9)
                | ((d[p + 3] & 0xFFL) << 1) | ((d[p + 4] & 0xFFL) >> 7);
    }
}
