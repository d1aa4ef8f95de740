// Stand-in for a hub subscription, written from its callers here.
package hub;

public class Subscriber {
    public final Object key;

    public Subscriber(Object key) {
        this.key = key;
    }
}
