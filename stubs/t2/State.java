// Stand-in for AndroidX DataStore's cached store state (Idle, Pending, Done, Failed), written from its callers here.
package t2;

/** A store state; a later one has a higher version. */
public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
