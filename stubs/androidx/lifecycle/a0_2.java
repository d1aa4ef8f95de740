// Stand-in for AndroidX lifecycle's LiveData.ObserverWrapper, written from its callers here.
package androidx.lifecycle;

/** Wraps an observer of a live data and tracks whether it is active. */
public abstract class a0_2 {
    public final b0_2 liveData;
    public final f0_2 n;
    public boolean active;
    public int lastVersion = -1;

    public a0_2(b0_2 liveData, f0_2 observer) {
        this.liveData = liveData;
        this.n = observer;
    }

    /** Whether the observer should get values now. */
    public abstract boolean e();

    public boolean c(s_2 owner) {
        return false;
    }

    /** Detaches from any lifecycle. */
    public void b() {
    }

    /** Sets the active state; becoming active delivers the latest value. */
    public final void a(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        // Only the count moves here, while AndroidX also calls onActive or onInactive when the
        // count goes between 0 and 1.
        liveData.activeCount += newActive ? 1 : -1;
        if (newActive) {
            liveData.dispatch(this);
        }
    }
}
