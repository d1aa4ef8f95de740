/*
 * Static helper that turns a block's outcome into a single value instead of a thrown exception.
 */
package app.state;

import app.call2.CallTrace;
import kotlin.jvm.functions.Function0;

/** Runs a block within a call trace and returns its outcome as a Result (a value or its failure). */
public final class TraceRunner {
    private TraceRunner() {
    }

    public static xe.g run(CallTrace trace, Function0 block) {
        try {
            return new xe.g(block.invoke());
        } catch (Throwable error) {
            return new xe.g(new xe.Failure(error));
        }
    }
}
