// Stand-in for AndroidX lifecycle's LiveData under its own name; one class with androidx.lifecycle.d0_2, written from its callers here.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class LiveData extends d0_2 {
    public void removeObserver(f0_2 observer) {
        j(observer);
    }

    /** Sets the value; call on the main thread. */
    public void setValue(Object value) {
        k(value);
    }

    /** Sets the value on the main thread. */
    public void postValue(final Object value) {
        // Posts every value separately, whereas AndroidX keeps only the latest pending value per
        // post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                k(value);
            }
        });
    }
}
