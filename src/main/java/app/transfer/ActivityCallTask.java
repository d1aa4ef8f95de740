/*
 * Runs a thumbnail extraction and sends the outcome back on the UI thread. invoke calls the static
 * MainActivity.extractThumbnail with the stored time, path, width and height. Any exception is
 * turned into a two-entry map with status "failed" and a message. Either map is then passed to
 * runOnUiThread, wrapped in a ResultReplyTask together with the stored callback.
 */
package app.transfer;

import callbacks.ValueSupplier;
import ie.Callback;
import io.polymorph.polymorph.MainActivity;
import xe.Pair2;
import kotlin.Unit;
import ye.MapUtils;

import java.util.Map;

public final class ActivityCallTask implements ValueSupplier {
    public final MainActivity activity;
    public final String path;
    public final int width;
    public final long timeMs;
    public final int height;
    public final Callback callback;

    public ActivityCallTask(MainActivity mainActivity, String path, int width, long timeMs, int height, Callback callback) {
        this.activity = mainActivity;
        this.path = path;
        this.width = width;
        this.timeMs = timeMs;
        this.height = height;
        this.callback = callback;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        String path = this.path;
        int width = this.width;
        long timeMs = this.timeMs;
        int height = this.height;
        int pipRatio = MainActivity.DEFAULT_STATE;
        Map result;
        try {
            mainActivity.getClass();
            result = MainActivity.extractThumbnail(timeMs, path, width, height);
        } catch (Exception exception) {
            Pair2[] pairs = new Pair2[2];
            pairs[0] = new Pair2("status", "failed");
            String message = exception.getMessage();
            // A null exception message falls back to the exception's simple class name, for
            // example NullPointerException, so the message entry is never null.
            if (message == null) {
                message = exception.getClass().getSimpleName();
            }
            pairs[1] = new Pair2("message", message);
            result = MapUtils.mapOf(pairs);
        }
        mainActivity.runOnUiThread(new ResultReplyTask(this.callback, result, 9));
        return Unit.INSTANCE;
    }
}
