// Stand-in for AndroidX lifecycle's Observer, written from its callers here.
package androidx.lifecycle;

/** Receives each new value of a live data. */
public interface f0_2 {
    void onChanged(Object value);
}
