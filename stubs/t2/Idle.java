// Stand-in for AndroidX DataStore's initial store state (nothing read yet), written from its callers here.
package t2;

public final class Idle extends State {
    public static final Idle INSTANCE = new Idle();

    private Idle() {
        super(-1);
    }
}
