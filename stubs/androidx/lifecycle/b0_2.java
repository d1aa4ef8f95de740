// Stand-in for AndroidX lifecycle's LiveData, written from its callers here.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Holds a value and hands each new one to its active observers. */
public class b0_2 {
    /** Marks that no value is set or pending. */
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object data = k;
    public int version = -1;
    public int activeCount;
    public final LinkedHashMap<f0_2, a0_2> observers = new LinkedHashMap<>();

    public b0_2() {
    }

    public b0_2(Object value) {
        data = value;
        version = 0;
    }

    /** Observes until removed. */
    public void f(f0_2 observer) {
        // Returns silently for any known observer, whereas AndroidX throws when that observer is
        // already bound to a lifecycle.
        if (observers.containsKey(observer)) {
            return;
        }
        a0_2 wrapper = new a0_2(this, observer) {
            @Override
            public boolean e() {
                return true;
            }
        };
        observers.put(observer, wrapper);
        wrapper.a(true);
    }

    /** Removes an observer. */
    public void j(f0_2 observer) {
        a0_2 wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.b();
            wrapper.a(false);
        }
    }

    /** Sets the value and tells active observers; call on the main thread. */
    public void k(Object value) {
        // No main-thread check here, unlike AndroidX, which throws when called off the main
        // thread.
        version++;
        data = value;
        for (a0_2 wrapper : new ArrayList<>(observers.values())) {
            dispatch(wrapper);
        }
    }

    /** Sets the value from any thread; delivered later on the main thread. */
    public void h(Object value) {
        boolean post;
        synchronized (a) {
            post = f == k;
            f = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object pending;
                synchronized (a) {
                    pending = f;
                    f = k;
                }
                k(pending);
            });
        }
    }

    /** The current value, or null when none is set. */
    public Object d() {
        Object value = data;
        return value != k ? value : null;
    }

    final void dispatch(a0_2 wrapper) {
        if (!wrapper.active || version < 0) {
            return;
        }
        if (!wrapper.e()) {
            wrapper.a(false);
            return;
        }
        if (wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.n.onChanged(data);
    }
}
