// Stand-in for AndroidX DataStore's Failed store state, written from its callers here.
package t2;

public class Failed extends State {
    public Failed(int version) {
        super(version);
    }
}
