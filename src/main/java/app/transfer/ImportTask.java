/*
 * Runs one of three file operations on a source uri and destination path, chosen by mode, and
 * turns its outcome into a result map. A failure in any branch deletes whatever exists at path and
 * builds a map with status "failed" and a message. The map is then handed to UiCallbackTask, which
 * is scheduled through the activity's runOnUiThread with a per-mode code.
 */
package app.transfer;

import io.polymorph.polymorph.MainActivity;
import callbacks.ValueSupplier;
import channel.Callback;
import base.Pair2;
import kotlin.Unit;
import collections.MapUtils;

import java.io.File;
import java.util.Map;

// Runs one of the file tasks selected by mode and posts the resulting status map on the UI thread.
public final class ImportTask implements ValueSupplier {
    public final int mode;
    public final MainActivity activity;
    public final String uri;
    public final String path;
    public final Callback callback;

    public ImportTask(MainActivity activity, String uri, String path, Callback callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
        this.path = path;
        this.callback = callback;
    }

    /**
     * Mode 0 writes, mode 1 mirrors an image and any other mode mirrors a video; each posts its
     * own callback code with the result map.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                int i = MainActivity.DEFAULT_STATE;
                Map map;
                try {
                    // An exception from the write lands in the catch below, so the callback always
                    // receives a map rather than an exception.
                    map = ReminderUploadHelpers.writeToPath(activity, uri, path);
                } catch (Exception e) {
                    try {
                        // Deletes any output already written at path; a failure to delete is
                        // swallowed so the failure map is still posted.
                        new File(path).delete();
                    } catch (Exception ignored) {
                    }
                    // Falls back to the exception's simple class name when it has no message, so a
                    // message-less NullPointerException reports "NullPointerException".
                    String message = e.getMessage();
                    map = MapUtils.mapOf(
                            new Pair2("status", "failed"),
                            new Pair2("message", message == null ? e.getClass().getSimpleName() : message));
                }
                // Scheduled on the UI thread, so the map reaches the callback after this method
                // returns.
                activity.runOnUiThread(new UiCallbackTask(callback, map, 6));
                // Unit.INSTANCE is returned only to satisfy ValueSupplier; the real result travels
                // through the callback.
                return Unit.INSTANCE;
            }
            case 1: {
                int i = MainActivity.DEFAULT_STATE;
                Map map;
                try {
                    map = MainActivity.mirrorImage(uri, path);
                } catch (Exception e) {
                    try {
                        new File(path).delete();
                    } catch (Exception ignored) {
                    }
                    String message = e.getMessage();
                    map = MapUtils.mapOf(
                            new Pair2("status", "failed"),
                            new Pair2("message", message == null ? e.getClass().getSimpleName() : message));
                }
                activity.runOnUiThread(new UiCallbackTask(callback, map, 7));
                return Unit.INSTANCE;
            }
            default: {
                int i = MainActivity.DEFAULT_STATE;
                Map map;
                try {
                    map = activity.mirrorVideo(uri, path);
                } catch (Exception e) {
                    try {
                        new File(path).delete();
                    } catch (Exception ignored) {
                    }
                    String message = e.getMessage();
                    map = MapUtils.mapOf(
                            new Pair2("status", "failed"),
                            new Pair2("message", message == null ? e.getClass().getSimpleName() : message));
                }
                activity.runOnUiThread(new UiCallbackTask(callback, map, 4));
                return Unit.INSTANCE;
            }
        }
    }
}
