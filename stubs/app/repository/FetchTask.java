// Stand-in for a background read of an upload channel's state, completing a future with it; written from its callers here.
package app.repository;

import app.channel.MessageChannel;

/** Kind 2: reads the channel's state and completes the completer with it, or with the failure. */
public final class FetchTask implements Runnable {
    public final MessageChannel channel;
    public final int kind;
    public final app.completer.ResultFutureBuilder completer;

    public FetchTask(MessageChannel channel, int kind, app.completer.ResultFutureBuilder completer) {
        this.channel = channel;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            completer.set(channel.readState());
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
