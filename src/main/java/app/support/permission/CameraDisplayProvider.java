/*
 * Caches the display with the most pixels and its capped landscape size, both guarded by lock.
 * getPreviewSize relies on getMaxSizeDisplay, and each fills its cache on first call and returns
 * it afterwards. The constructor registers a display listener on the main looper; instance holds a
 * shared provider.
 */
package app.support.permission;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Display;

/**
 * Finds the largest display and the preview size it allows, caching both until a display is
 * added, changed or removed.
 */
public final class CameraDisplayProvider {
    /** The largest preview size offered, 1080p. */
    public static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    /**
     * volatile, so a provider stored by one thread is fully visible to others.
     */
    public static volatile CameraDisplayProvider instance;
    public final Object lock = new Object();
    public final DisplayManager displayManager;
    public Display cachedDisplayInfo;
    public Size cachedDisplaySize;

    public CameraDisplayProvider(Context context) {
        this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(new DisplayChangeListener(this), new Handler(Looper.getMainLooper()));
    }

    /** The display with the most pixels, preferring one that is on. */
    public Display getMaxSizeDisplay() {
        synchronized (lock) {
            if (cachedDisplayInfo != null) {
                return cachedDisplayInfo;
            }
            Display best = null;
            long bestArea = -1L;
            boolean bestOn = false;
            for (Display display : displayManager.getDisplays()) {
                Point size = new Point();
                display.getRealSize(size);
                // The long product avoids int overflow in the area.
                long area = (long) size.x * size.y;
                // Only STATE_OFF counts as off; dozing or unknown states count as on.
                boolean on = display.getState() != Display.STATE_OFF;
                // A display that is on beats any that is off, whatever its size. Among displays in
                // the same state the larger area wins, and ties keep the earlier one. An off
                // 2560x1600 display loses to an on 1080x2400 one.
                if (best == null || (on && !bestOn) || (on == bestOn && area > bestArea)) {
                    best = display;
                    bestArea = area;
                    bestOn = on;
                }
            }
            // An empty display list leaves best null and throws.
            if (best == null) {
                throw new IllegalArgumentException("No display can be found from the input display manager!");
            }
            cachedDisplayInfo = best;
            return best;
        }
    }

    /** The display's size in landscape, capped at MAX_PREVIEW_SIZE. */
    public Size getPreviewSize() {
        synchronized (lock) {
            if (cachedDisplaySize != null) {
                return cachedDisplaySize;
            }
            Point point = new Point();
            getMaxSizeDisplay().getRealSize(point);
            // Puts the longer side first, so portrait and landscape give the same size; 1080x2400
            // becomes 2400x1080.
            Size size = new Size(Math.max(point.x, point.y), Math.min(point.x, point.y));
            // Compares areas, not sides. 2400x1080 (2,592,000 pixels) exceeds 1920x1080
            // (2,073,600) and is replaced, while 1600x1200 (1,920,000) is kept.
            if ((long) size.getWidth() * size.getHeight()
                    > (long) MAX_PREVIEW_SIZE.getWidth() * MAX_PREVIEW_SIZE.getHeight()) {
                size = MAX_PREVIEW_SIZE;
            }
            cachedDisplaySize = size;
            return size;
        }
    }
}
