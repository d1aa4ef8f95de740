// Stand-in for AndroidX lifecycle's LifecycleOwner, written from its callers here.
package androidx.lifecycle;

/** Something with a lifecycle. */
public interface s_2 {
    /** The owner's lifecycle. */
    u_2 g();
}
