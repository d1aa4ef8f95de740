// Stand-in for AndroidX DataStore's State (the cached state of a store), written from its callers here.
package t2;

/** A store state; {@link #a} is its version, higher for a later one. */
public abstract class r0_2 {
    public final int a;

    protected r0_2(int version) {
        this.a = version;
    }
}
