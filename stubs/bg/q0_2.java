// Stand-in for kotlinx-coroutines' SharingCommand.
package bg;

/** What the sharing coroutine of a shared flow is told to do. */
public enum q0_2 {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
