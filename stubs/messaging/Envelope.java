// Stand-in for a pending message of a message channel, written from its callers here.
package messaging;

public final class Envelope {
    public final int id;
    public final Object message;

    public Envelope(int id, Object message) {
        this.id = id;
        this.message = message;
    }
}
