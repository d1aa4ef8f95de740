// Stand-in for AndroidX lifecycle's Lifecycle.State, written from its callers here.
package androidx.lifecycle;

/** Lifecycle states in order; later states compare greater. */
public enum m_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
