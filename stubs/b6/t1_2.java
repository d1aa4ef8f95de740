// Stand-in for Media3's Transformer: no codec pipeline runs here, so an export hands the input media through to the output file unchanged.
package b6;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class t1_2 implements app.task.TaskHandle {
    /** Told when an export ends. */
    public interface Listener {
        void onCompleted(Object item, String outputPath);

        void onError(Object item, String outputPath, Exception error);
    }

    public final Context context;
    public final String videoMimeType;
    public final String audioMimeType;
    public final transform.ReleaseTask encoderFactory;
    public final List<Listener> listeners;
    public volatile boolean cancelled;

    public t1_2(s1_2 builder) {
        this.context = builder.context;
        this.videoMimeType = builder.c;
        this.audioMimeType = builder.b;
        this.encoderFactory = builder.l;
        this.listeners = new ArrayList<>(builder.i.set);
    }

    /** Exports item to outputPath on a background thread, then tells the listeners. */
    public void h(final transform.LifecycleJournalParser item, final String outputPath) {
        if (item == null || item.mediaItem == null || item.mediaItem.uri == null) {
            throw new IllegalArgumentException("No media to export");
        }
        // Listeners run on this background thread here, unlike Media3, where they run on the
        // application thread the Transformer uses. No check stops a second export from starting,
        // unlike Media3, which throws IllegalStateException when one is already in progress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(item, outputPath);
                } catch (Exception e) {
                    new File(outputPath).delete();
                    if (cancelled) return;
                    for (Listener listener : listeners) listener.onError(item, outputPath, e);
                    return;
                }
                for (Listener listener : listeners) listener.onCompleted(item, outputPath);
            }
        }, "TransformerExport").start();
    }

    /** Stops the export; the partial output is deleted and no listener is told. */
    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * The video and audio MIME types and the encoder factory are never read here, unlike Media3,
     * which encodes the output with them.
     */
    void copy(transform.LifecycleJournalParser item, String outputPath) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(item.mediaItem.uri);
             OutputStream out = new FileOutputStream(outputPath)) {
            if (in == null) throw new java.io.FileNotFoundException(String.valueOf(item.mediaItem.uri));
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (cancelled) throw new java.io.InterruptedIOException("Export cancelled");
                out.write(buffer, 0, n);
            }
        }
    }
}
