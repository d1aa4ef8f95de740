/*
 * Does the same work as the flagged video task, but for audio: compressAudio receives quality,
 * maxWidth, maxHeight, token and path, and there is no flag. Its returned map goes to the listener
 * on the UI thread through a ResultReplyTask tagged 1. If an Exception is thrown, the file at path
 * is deleted and a status "failed" map with a message is sent instead.
 */
package app.transfer;

import io.polymorph.polymorph.MainActivity;

import java.io.File;
import java.util.Map;

import channel.Callback;

public final class MediaExportTask implements of.a_2 {
    public final MainActivity activity;
    public final String token;
    public final String path;
    public final int quality;
    public final int maxWidth;
    public final int maxHeight;
    public final Callback listener;

    public MediaExportTask(MainActivity activity, String token,
                           String path, int quality, int maxWidth, int maxHeight,
                           Callback listener) {
        this.activity = activity;
        this.token = token;
        this.path = path;
        this.quality = quality;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.listener = listener;
    }

    @Override
    public final Object a() {
        MainActivity activity = this.activity;
        String token = this.token;
        String path = this.path;
        int quality = this.quality;
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;
        Callback listener = this.listener;
        Map result;
        try {
            result = activity.compressAudio(quality, maxWidth, maxHeight, token, path);
        } catch (Exception e) {
            // drop the partial output before reporting the failure
            try {
                // Any exception from the delete is swallowed, so the failure reply is still built
                // and posted.
                new File(path).delete();
            } catch (Exception ignored) {
            }
            result = ye.v_2.P(
                    new xe.e_2("status", "failed"),
                    new xe.e_2("message", e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName())
            );
        }
        // The listener is cast to ie.Callback outside the try, so a listener of another type
        // throws ClassCastException here and nothing is posted.
        activity.runOnUiThread(new ResultReplyTask((ie.Callback) listener, result, 1));
        return kotlin.Unit.INSTANCE;
    }
}
