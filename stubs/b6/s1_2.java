// Stand-in for Media3's Transformer.Builder, written from its callers here.
package b6;

import android.content.Context;
import java.util.concurrent.CopyOnWriteArraySet;

/** c: video MIME type, b: audio MIME type, l: encoder factory, m: clock/looper holder, i: listeners. */
public class s1_2 {
    public final Context context;
    public Object m;
    public String c;
    public String b;
    public transform.ReleaseTask l;
    public final Listeners i = new Listeners();

    public s1_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public t1_2 a() {
        return new t1_2(this);
    }

    /** The listeners a transformer built from the builder tells of each export's end. */
    public static final class Listeners {
        public final CopyOnWriteArraySet<t1_2.Listener> set = new CopyOnWriteArraySet<>();

        public void a(t1_2.Listener listener) {
            set.add(listener);
        }
    }
}
