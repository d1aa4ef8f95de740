package app.call2;

/** How a call start attempt ended: ask the worker to run again later, or done. */
public enum RetryOutcome {
    RETRY,
    DONE
}
