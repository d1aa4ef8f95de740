// Stand-in for a Flutter platform-view factory, written from its callers here.
package f3;

import android.content.Context;

public interface b_2 {
    /** The view for viewId. */
    t8.c_2 m(Context context, int viewId);
}
