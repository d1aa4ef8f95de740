/*
 * Runnable that performs one peer-channel teardown step on whichever thread runs it, dispatching
 * on kind.
 */
package app.call2;

/**
 * A teardown step of a peer channel, by kind: 1 finishes the teardown (the peer connection,
 * tracks, sources and finally the lease are disposed); any other kind (3, posted to the
 * channel's thread) runs the full teardown.
 */
public final class ChannelTask implements Runnable {
    public final CameraStateChannel channel;
    public final int kind;

    public ChannelTask(CameraStateChannel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            channel.disposeConnection();
        } else {
            // Every kind but 1 is handed to CallTeardownTask with the same kind and run
            // synchronously on this thread.
            new CallTeardownTask(channel, kind).run();
        }
    }
}
