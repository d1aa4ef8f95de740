// Stand-in for Glide's BitmapResource, written from its callers here.
package b8;

import android.graphics.Bitmap;

public class d_2 implements u7.w_2 {
    public final Bitmap bitmap;
    public final v7.a_2 pool;

    public d_2(Bitmap bitmap, v7.a_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
