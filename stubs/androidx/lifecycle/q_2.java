// Stand-in for AndroidX lifecycle's LifecycleEventObserver, written from its callers here.
package androidx.lifecycle;

/** Told of each lifecycle event of a source. */
public interface q_2 {
    void d(s_2 source, l_2 event);
}
