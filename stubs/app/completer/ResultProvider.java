// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver, written from its callers here.
package app.completer;

/** Attaches the completer of a new future; the returned object describes the future for debugging. */
public interface ResultProvider extends futures.ResultProvider {
    Object attachFuture(ResultFutureBuilder completer);

    /** Attaches a completer of the same future under the Resolver's other names. */
    @Override
    default Object attach(futures.ResultFutureBuilder completer) {
        if (completer instanceof ResultFutureBuilder) {
            return attachFuture((ResultFutureBuilder) completer);
        }
        ResultFutureBuilder own = new ResultFutureBuilder();
        own.future = completer.future;
        own.state = completer.state;
        own.tag = completer.tag;
        return attachFuture(own);
    }

    @Override
    default Object setFuture(futures.Receiver completer) {
        return attach(completer);
    }
}
