// Stand-in for CameraX AudioSource's callback setter task (kind 4), written from its callers here.
package app.task;

import java.util.concurrent.Executor;

/** Gives the audio source a its callback c, to be run on executor b. */
public class b1_2 implements Runnable {
    public final f1.d_2 a;
    public final Executor b;
    public final Object c;
    public final int kind;

    public b1_2(f1.d_2 audioSource, Executor executor, Object callback, int kind) {
        this.a = audioSource;
        this.b = executor;
        this.c = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        a.j = b;
        a.k = c;
    }
}
