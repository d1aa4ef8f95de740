// Stand-in for kotlinx-coroutines' undelivered-element handler call, written from its callers here.
package delivery;

public class Undelivered {
    /** Hands an element that never reached its receiver to the channel's onUndeliveredElement, if any. */
    public static void report(Object onUndelivered, Object element, kotlin.coroutines.CoroutineContext context) {
        if (onUndelivered == null) return;
        try {
            ye.j_2.call(onUndelivered, element);
        } catch (RuntimeException e) {
            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(
                    context != null ? context : kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    new RuntimeException("Exception in undelivered element handler for " + element, e));
        }
    }
}
