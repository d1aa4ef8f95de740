// Stand-in for kotlinx-coroutines' CoroutineStart, handing on to kotlinx-coroutines.
package yf;

import kotlinx.coroutines.CoroutineStart;

public final class z_2 {
    /** Starts at once and cannot be cancelled before it runs. */
    public static final CoroutineStart ATOMIC = CoroutineStart.ATOMIC;

    private z_2() {
    }
}
