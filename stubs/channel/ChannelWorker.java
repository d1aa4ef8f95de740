// Stand-in for a worker that empties its channel's queue, written from its callers here.
package channel;

public interface ChannelWorker {
    void drain();
}
