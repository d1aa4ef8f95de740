// Stand-in for AndroidX core's typeface delivery, written from its callers here.
package db;

import android.graphics.Typeface;

/** Kind 1: hands value, the typeface, to callback. */
public class r_2 implements Runnable {
    public final Object callback;
    public final int kind;
    public final Object value;

    public r_2(Object callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((oe.j_2) callback).onTypefaceRetrieved((Typeface) value);
    }
}
