/*
 * Runs one of two MainActivity media jobs and posts the result map back through runOnUiThread. The
 * constructor used sets mode: the one taking an output path sets 0 and compresses an image, and
 * the one taking a frame list sets 1 and extracts frames. The shared extra field holds either the
 * output path or the frame list, and invoke casts it according to mode. A thrown exception becomes
 * a failure map with a status and a message instead of propagating.
 */
package app.transfer;

import callbacks.ValueSupplier;
import ie.Callback;
import io.polymorph.polymorph.MainActivity;
import xe.Pair2;
import kotlin.Unit;
import ye.MapUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class MainActivityMapTask implements ValueSupplier {
    public final int mode;
    public final MainActivity activity;
    public final String path;
    public final int width;
    public final int height;
    /**
     * Holds a String output path in mode 0 and an ArrayList of frames in mode 1; the cast in
     * invoke is only valid because mode and extra are set together by the same constructor.
     */
    public final Serializable extra;
    public final Callback callback;

    public MainActivityMapTask(MainActivity mainActivity, String path, String outputPath, int width, int height, Callback callback) {
        this.mode = 0;
        this.activity = mainActivity;
        this.path = path;
        this.extra = outputPath;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        Callback callback = this.callback;
        int height = this.height;
        Serializable extra = this.extra;
        int width = this.width;
        String path = this.path;
        // Only the two constructors set mode, so it is 0 or 1; any value other than 0 takes the
        // frame-extraction branch.
        switch (mode) {
            case 0: {
                String outputPath = (String) extra;
                int pipRatio = MainActivity.DEFAULT_PIP_RATIO;
                Map result;
                try {
                    activity.getClass();
                    // compressImage is static; the getClass() call before it only dereferences the
                    // activity, so a null activity raises inside the try and becomes a failure
                    // map.
                    result = MainActivity.compressImage(width, height, path, outputPath);
                } catch (Exception exception) {
                    Pair2[] pairs = new Pair2[2];
                    pairs[0] = new Pair2("status", "failed");
                    String message = exception.getMessage();
                    // Falls back to the exception's simple class name so the message entry is
                    // never null.
                    if (message == null) {
                        message = exception.getClass().getSimpleName();
                    }
                    pairs[1] = new Pair2("message", message);
                    result = MapUtils.mapOf(pairs);
                }
                // Both the success map and the failure map reach the callback on the UI thread,
                // wrapped in a ResultReplyTask.
                activity.runOnUiThread(new ResultReplyTask(callback, result, 3));
                return unit;
            }
            default: {
                ArrayList frames = (ArrayList) extra;
                int pipRatio = MainActivity.DEFAULT_PIP_RATIO;
                Map result;
                try {
                    activity.getClass();
                    result = MainActivity.extractFrames(width, height, path, frames);
                } catch (Exception exception) {
                    Pair2[] pairs = new Pair2[2];
                    pairs[0] = new Pair2("status", "failed");
                    String message = exception.getMessage();
                    if (message == null) {
                        message = exception.getClass().getSimpleName();
                    }
                    pairs[1] = new Pair2("message", message);
                    result = MapUtils.mapOf(pairs);
                }
                activity.runOnUiThread(new ResultReplyTask(callback, result, 2));
                return unit;
            }
        }
    }

    public MainActivityMapTask(MainActivity mainActivity, String path, int width, ArrayList frames, int height, Callback callback) {
        this.mode = 1;
        this.activity = mainActivity;
        this.path = path;
        this.width = width;
        this.height = height;
        this.extra = frames;
        this.callback = callback;
    }
}
