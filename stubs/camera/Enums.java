// Stand-in for the Kotlin when-mapping of CameraX's audio source states, written from its callers here.
package camera;

public final class Enums {
    /** The index a switch on the state uses: the state's own number. */
    public static int indexOf(int state) {
        return imaging.States.ordinal(state);
    }
}
