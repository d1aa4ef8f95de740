/*
 * Subclasses supply reset. The encoder's future and the completer that settles it are kept here as
 * public fields.
 */
package app.call.dispatch;

/** A recording's encoder: reset() starts its release, whose end completes future through completer. */
public abstract class EncoderHandle {
    public db.v_2 future;
    public futures.ResultFutureBuilder completer;

    public abstract void reset();
}
