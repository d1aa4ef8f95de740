/*
 * A mutable holder of a recorder's state object, its encoder handle and an executor.
 */
package app.call.dispatch;

import java.util.concurrent.Executor;

/** The recorder a pending recording belongs to: its state, encoder and executor. */
public class RecordController {
    public Object state;
    public EncoderHandle encoder;
    public Executor executor;
}
