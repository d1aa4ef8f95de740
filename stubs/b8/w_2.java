// Stand-in for Glide's AnimatedImageDrawable resource, written from its callers here.
package b8;

import android.graphics.drawable.AnimatedImageDrawable;

public class w_2 implements u7.w_2 {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public w_2(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return drawable;
    }
}
