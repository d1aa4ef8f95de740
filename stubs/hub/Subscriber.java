// Stand-in for a hub subscription, written from its callers here.
package hub;

public class Subscriber {
    public final holders.SignalingSource key;

    public Subscriber(holders.SignalingSource key) {
        this.key = key;
    }
}
