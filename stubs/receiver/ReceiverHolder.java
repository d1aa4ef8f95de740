// Stand-in for a registered broadcast receiver and the context it is registered with, written from its callers here.
package receiver;

public final class ReceiverHolder {
    public final Object context;
    public final Object receiver;

    public ReceiverHolder(Object context, Object receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
