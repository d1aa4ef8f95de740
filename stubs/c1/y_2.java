// Stand-in for CameraX Recorder's audio error consumer, written from its callers here.
package c1;

import java.util.function.Consumer;

/** Keeps the first audio error on the recorder a and then completes the audio future's completer c. */
public class y_2 implements Consumer<Object> {
    public final l0_2 a;
    public final int kind;
    public final p1.i c;

    public y_2(l0_2 recorder, int kind, p1.i completer) {
        this.a = recorder;
        this.kind = kind;
        this.c = completer;
    }

    @Override
    public void accept(Object error) {
        if (a.audioError == null) {
            a.audioError = (Throwable) error;
            c.b(null);
        }
    }
}
