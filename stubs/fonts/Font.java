// Stand-in for EmojiCompat's font (metadata) loader state, written from its callers here.
package fonts;

import java.util.concurrent.Executor;

/** Loads the emoji font on executor; subscribers run there once loading is asked for. */
public class Font {
    public final Object lock = new Object();
    public Executor executor;

    public void subscribe(Runnable callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        if (target != null) target.execute(callback);
        else callback.run();
    }
}
