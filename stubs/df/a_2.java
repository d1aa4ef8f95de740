// Stand-in for the Kotlin runtime's CoroutineSingletons, written from its callers here.
package df;

public final class a_2 {
    /** What a suspend call returns when it has suspended; kotlin's own marker. */
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {
    }
}
