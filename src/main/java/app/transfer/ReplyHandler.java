/*
 * Completes a pending reply with the value an operation delivers, choosing how to reply by id, and
 * replies once before returning Unit.
 */
package app.transfer;

public final class ReplyHandler implements of.l_2 {
    public final int id;
    public final ie.k_2 result;

    public ReplyHandler(ie.k_2 result, int id) {
        this.id = id;
        this.result = result;
    }

    @Override
    public final Object c(Object anyEvent) {
        ie.k_2 result = this.result;
        // Ids 0, 1, 2 and 4 forward a Boolean unchanged, and ids above 4 forward a String; an
        // event of another type fails the cast.
        switch (this.id) {
            case 0: {
                Boolean value = (Boolean) anyEvent;
                result.success(value);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Boolean value = (Boolean) anyEvent;
                result.success(value);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Boolean value = (Boolean) anyEvent;
                result.success(value);
                return kotlin.Unit.INSTANCE;
            }
            case 3:
                // Id 3 turns true into an empty success and false into the call_presentation_cache
                // error.
                if ((Boolean) anyEvent) {
                    result.success(null);
                } else {
                    result.error("call_presentation_cache", "Caller display cache unavailable", null);
                }
                return kotlin.Unit.INSTANCE;
            case 4: {
                Boolean value = (Boolean) anyEvent;
                result.success(value);
                return kotlin.Unit.INSTANCE;
            }
            default:
                result.success((String) anyEvent);
                return kotlin.Unit.INSTANCE;
        }
    }
}
