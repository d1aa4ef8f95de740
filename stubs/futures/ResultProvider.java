// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver, written from its callers here.
package futures;

/** Attaches the completer of a new future; the returned object describes the future for debugging. */
public interface ResultProvider {
    Object setFuture(Receiver completer) throws Exception;

    /** Attaches {@code completer} under its other name: setFuture with a receiver of the same future. */
    default Object attach(ResultFutureBuilder completer) throws Exception {
        if (completer instanceof Receiver) {
            return setFuture((Receiver) completer);
        }
        Receiver receiver = new Receiver();
        receiver.future = completer.future;
        receiver.state = completer.state;
        receiver.tag = completer.tag;
        return setFuture(receiver);
    }
}
