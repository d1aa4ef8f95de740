// Stand-in for Play services' client connection holder, written from its callers here.
package y9;

/** Holder of client f; a() runs its connect step. */
public class n_2 {
    /** A client that can be disconnected with a reason. */
    public interface Client {
        void c(String reason);
    }

    public final Client f;
    public final Runnable connect;

    public n_2(Client client, Runnable connect) {
        this.f = client;
        this.connect = connect;
    }

    public void a() {
        if (connect != null) {
            connect.run();
        }
    }
}
