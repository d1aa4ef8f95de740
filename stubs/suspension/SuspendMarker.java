// Stand-in for the Kotlin runtime's COROUTINE_SUSPENDED marker, written from its callers here.
package suspension;

public final class SuspendMarker {
    /** What a suspend call returns when it has suspended; kotlin's own marker. */
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
