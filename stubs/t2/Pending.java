// Stand-in for AndroidX DataStore's Pending store state, written from its callers here.
package t2;

public class Pending extends State {
    public Pending(int version) {
        super(version);
    }
}
