// Stand-in for a service created from its dependencies, written from its callers here.
package u7;

public class ServiceBundle {
    public final x7.Provider first;
    public final x7.Provider second;
    public final x7.Provider third;
    public final x7.Provider fourth;
    public final Handle fifth;
    public final Handle sixth;
    public final ie.MessageChannel channel;

    public ServiceBundle(x7.Provider first, x7.Provider second, x7.Provider third, x7.Provider fourth, Handle fifth, Handle sixth, ie.MessageChannel channel) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.channel = channel;
    }
}
