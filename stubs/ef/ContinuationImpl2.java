// Stand-in for Kotlin's ContinuationImpl; one class with ef.c_2, written from its callers here.
package ef;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl2 extends c_2 {
    public ContinuationImpl2(Continuation<Object> completion) {
        super(completion);
    }
}
