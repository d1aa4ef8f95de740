// Stand-in for kotlinx-coroutines' startCoroutineUndispatched, written from its callers here.
package startup;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CoroutineStarter {
    private CoroutineStarter() {
    }

    /** Runs {@code block} with {@code receiver} in this thread; its result, or the suspend marker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object startUndispatched(Object block, Object receiver, Continuation<?> completion) {
        // kotlinx-coroutines resumes completion with the block's result or thrown error; this stub
        // returns the result and lets errors escape.
        return ((Function2) jobs.Coroutines.asFunction2(block)).invoke(receiver, completion);
    }
}
