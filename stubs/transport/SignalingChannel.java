// Stand-in for a signalling channel (its owning session's handle and metrics), written from its callers here.
package transport;

/** owner: the session that owns this channel, with its handle and its metrics session. */
public class SignalingChannel {
    public final Owner owner;

    public SignalingChannel(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public Object sessionRef;
        public final metrics.MetricsSession metrics;

        public Owner(metrics.MetricsSession metrics) {
            this.metrics = metrics;
        }
    }
}
