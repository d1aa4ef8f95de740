// Stand-in for AndroidX DataStore's Done store state, written from its callers here.
package t2;

public class Done extends State {
    public Done(int version) {
        super(version);
    }
}
