// Stand-in for a kotlinx-coroutines suspending helper (delay), written from its callers here.
package app.suspend;

public final class Coroutines {
    private Coroutines() {
    }

    /** Suspends continuation for timeMillis (kotlinx delay); receiver is not read. */
    public static Object suspend(Object receiver, long timeMillis, kotlin.coroutines.Continuation<Object> continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, (kotlin.coroutines.Continuation) continuation);
    }
}
