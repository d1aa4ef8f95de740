// Stand-in for the Kotlin runtime's Result check (throwOnFailure) and kotlinx-coroutines' Channel factory, handing on to them.
package p0;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public final class g {
    private g() {
    }

    /** Dagger's check that a provides method gave no null. */
    public static Object g(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /** Throws the exception of a failed result (kotlin's or an xe.Failure); does nothing for a value. */
    public static void E(Object result) throws Throwable {
        if (result instanceof xe.Failure) {
            throw ((xe.Failure) result).n;
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A channel of {@code capacity} (kotlinx's codes: -2 buffered, -1 conflated, 0 rendezvous). */
    public static ag.j_2 a(int capacity, BufferOverflow overflow, Object onUndelivered, int mask) {
        return new ag.j_2(ChannelKt.Channel(capacity, overflow != null ? overflow : BufferOverflow.SUSPEND, null));
    }
}
