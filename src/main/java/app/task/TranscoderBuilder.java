/*
 * Collects settings and listener objects, then build copies them into the base builder's fields
 * before the Transcoder is constructed from this builder.
 */
package app.task;

import android.content.Context;
import app.core.TaskHolder;
import java.util.ArrayList;
import java.util.List;

/** Builds a Transcoder: MIME types, the task holder and the listeners told when a transcode ends. */
public class TranscoderBuilder extends b6.s1_2 {
    public TaskHolder taskHolder;
    public String videoMimeType;
    public String audioMimeType;
    public final List<Object> listeners = new ArrayList<>();

    public TranscoderBuilder(Context context) {
        super(context);
    }

    public Transcoder build() {
        m = taskHolder;
        c = videoMimeType;
        b = audioMimeType;
        // Every listener is passed through Transcoder.asListener, so LatchedResult objects are
        // accepted as well as Listeners.
        for (Object listener : listeners) i.a(Transcoder.asListener(listener));
        return new Transcoder(this);
    }
}
