// Stand-in for CameraX's EncoderImpl (a media codec encoder), written from its callers here.
package app.camera2;

import android.media.MediaFormat;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * An encoder: its log tag, state (1 configured, 2 started, 3 paused, 4 stopping, 5 pending start,
 * 6 pending start paused, 7 pending release, 8 error, 9 released), the free input buffer indices
 * and the requests waiting for one, its encoder info and output format.
 */
public class x_2 {
    public final String a;
    public volatile int F = 1;
    public final ArrayDeque<Object> k = new ArrayDeque<>();
    public final ArrayDeque<Consumer<Object>> requests = new ArrayDeque<>();
    public Object g_2;
    public MediaFormat d;

    public x_2(String tag, MediaFormat format, Object encoderInfo) {
        this.a = tag;
        this.d = format;
        this.g_2 = encoderInfo;
    }

    /** Hands free input buffers to waiting requests, one each, in order. */
    public synchronized void c() {
        while (!k.isEmpty() && !requests.isEmpty()) {
            requests.poll().accept(k.poll());
        }
    }

    /** Starts encoding, or resumes from pause. */
    public synchronized void l() {
        // Only the state field changes here, while CameraX's EncoderImpl also starts or resumes
        // its MediaCodec.
        if (F == 1 || F == 3) {
            F = 2;
        } else if (F == 6) {
            F = 5;
        }
    }

    /** Pauses encoding. */
    public synchronized void e() {
        if (F == 2) {
            F = 3;
        } else if (F == 5) {
            F = 6;
        }
    }
}
