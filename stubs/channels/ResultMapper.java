// Stand-in for kotlinx-coroutines' ChannelResult.getOrThrow, written from its callers here.
package channels;

public final class ResultMapper {
    private ResultMapper() {
    }

    /** The received item; a closed channel's failure is thrown. */
    public static Object map(Object result) {
        if (result instanceof EndOfStream) {
            Throwable cause = ((EndOfStream) result).cause;
            // A closed channel's cause is wrapped in IllegalStateException in this stub;
            // kotlinx-coroutines throws that cause itself.
            throw new IllegalStateException("Trying to call 'getOrThrow' on a failed channel result", cause);
        }
        return result;
    }
}
